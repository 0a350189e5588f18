package com.fentalor.ciphertext;

import java.io.InputStream;

/**
 * Holds a book's title, the asset filename derived from it, and the stream that the ciphers read
 * the text from.
 */
public class Book {

	private String title = null;
	private String filename = null;
	private InputStream content = null;
	
	public Book() {
	}
	
	public Book(InputStream content) {
		this.content = content;
	}
	
	/**
	 * Derives the filename from the title. A null title, or one with no letters or digits, fails
	 * with a plain Exception that drops the cause.
	 */
	public Book(String title) throws Exception {
		this.title = title;
		
		try {
			this.filename = toFilename(title);
		} catch (Exception e) {
			throw new Exception("Unable to set filename");
		}
	}
	
	public Book(String title, InputStream content) throws Exception {
		this.title = title;
		
		try {
			this.filename = toFilename(title);
		} catch (Exception e) {
			throw new Exception("Unable to set filename");
		}
		
		this.content = content;
	}
	
	/**
	 * Gets the title of the Book.
	 * 
	 * @return String containing the title of the Book
	 */
	public String getTitle() {
		return this.title;
	}
	
	/**
	 * Sets the title of the Book.
	 * 
	 * @param title The title of the Book
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Gets the filename (that contains the book).
	 * 
	 * @return String containing the filename of the Book
	 */
	public String getFilename() {
		return this.filename;
	}
	
	/**
	 * Sets the filename (that contains the book).
	 * 
	 * @param filename The filename of the Book
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	/**
	 * Gets the content (as an InputStream).
	 * 
	 * @return InputStream containing the Book contents
	 */
	public InputStream getContent() {
		return this.content;
	}
	
	/**
	 * Sets the input content (as an InputStream).
	 * 
	 * @param content The input content (as an InputStream)
	 */
	public void setContent(InputStream content) {
		this.content = content;
	}
	
	/**
	 * Converts a string to a filename.
	 * 
	 * This method will remove all non-alphanumerics, and turn the result
	 * to lower case.
	 * 
	 * @param name The string to convert to a filename
	 * @return The converted filename
	 * @throws IllegalArgumentException
	 */
	public String toFilename(String name) throws IllegalArgumentException {
		// check inputs
		if (name == null) {
			throw new IllegalArgumentException("Name is null");
		}
		
		// set to convert to
		String filename = name;
		
		// strip non-alphanumerics
		filename = filename.replaceAll("[^A-Za-z0-9]", "");
		// set to lowercase
		filename = filename.toLowerCase();
		
		// if nothing is left, it's invalid!
		if (filename.length() == 0) {
			// Reached when the name held only punctuation, spaces or non-ASCII letters, for
			// example "!!!".
			throw new IllegalArgumentException("Name is invalid");
		}
		
		// set the .txt
		filename += ".txt";

		// Example: "My Book!" becomes "mybook.txt". Accented letters are removed along with
		// punctuation.
		return filename;
	}
	
}
