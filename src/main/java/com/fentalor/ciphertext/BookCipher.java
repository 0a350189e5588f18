package com.fentalor.ciphertext;

import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * Encodes words as 1-based positions in a book's text and decodes positions back to words.
 * Positions count every word of each non-blank line after punctuation is stripped and case is
 * lowered, so encode and decode must read the same book the same way.
 */
public class BookCipher {
	
	public String encode(BookCipherJob job) throws Exception {
		// fetch properties
		Book book = job.getBook();
		String input = job.getInput();

		// encode
		try {
			return this.encode(book, input);
		} catch (Exception e) {
			// Every failure is rewrapped as a plain Exception, with the original as its cause.
			throw new Exception(e);
		}
	}
	
	public String encode(Book book, String input) throws Exception {
		// check inputs
		if (book == null) {
			throw new IllegalArgumentException("Book is null");
		}
		else if (book.getTitle().length() == 0) {
			throw new IllegalArgumentException("Book is invalid");
		}
		else if (book.getContent() == null) {
			throw new IllegalArgumentException("Book is invalid");
		}
		
		// strip non-alphanumerics
		input = input.replaceAll("[^A-Za-z0-9 ]", "");
		input = input.toLowerCase();
		
		// check input
		if (input.length() == 0) {
			throw new IllegalArgumentException("Input is null");
		}
		
		// create test strings
		String[] inputWords = input.split("\\s+");
		
		// create test integers
		int[] outputWords = new int[inputWords.length];
		// 0 means "not found yet". Positions start at 1, so a real match never equals 0, and words
		// missing from the book come out as 0.
		Arrays.fill(outputWords, 0);
				
		// loop through the book
		Scanner scanner = new Scanner(book.getContent());
		int position = 1;
		while (scanner.hasNextLine() == true) {
			// get the line
			String line = scanner.nextLine();
			
			// strip non-alphanumerics			
			line = line.replaceAll("[^A-Za-z0-9 ]", "");
			line = line.toLowerCase();
			
			// if blank, skip to next
			int nonSpace = line.replaceAll("\\s", "").length();
			if (nonSpace == 0) {
				continue;
			}
			
			// split the line into words on spaces
			List<String> lineWords = Arrays.asList(line.split("\\s+"));

			// check for the word in the line
			boolean cont = false;
			for (int i=0; i<inputWords.length; i++) {

				// if it's already found, skip
				if (outputWords[i] != 0) {
					// A word keeps its first occurrence, and later matches never overwrite it.
					continue;
				}

				cont = true;
				
				// search the line
				int index = lineWords.indexOf(inputWords[i]);

				if (index != -1) {
					// Example: with book lines "the cat" and "sat down", the input "sat the" gives
					// "3 1".
					outputWords[i] = position+index;
				}
			}
			
			// increment the position
			position += lineWords.size();
			
			// if it's found all the words, break the loop
			if (cont == false) {
				// cont only records whether words were still pending when this line began, so the
				// loop stops one line after the last word is found.
				break;
			}
		}
		// Closing the scanner closes the book's stream, which this pass has consumed.
		scanner.close();
		
		return _join(outputWords, " ");
	}
	
	public String decode(BookCipherJob job) throws Exception {
		// fetch properties
		Book book = job.getBook();
		String input = job.getInput();
		
		// decode
		try {
			return this.decode(book, input);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	
	public String decode(Book book, String input) {
		// check inputs
		if (book == null) {
			throw new IllegalArgumentException("Book is null");
		}
		else if (book.getTitle().length() == 0) {
			throw new IllegalArgumentException("Book is invalid");
		}
		else if (book.getContent() == null) {
			throw new IllegalArgumentException("Book is invalid");
		}
		
		// strip non-alphanumerics
		input = input.replaceAll("[^A-Za-z0-9 ]", "");
		input = input.toLowerCase();
		
		// check input
		if (input.length() == 0) {
			throw new IllegalArgumentException("Input is null");
		}

		// split the input along spaces
		String[] inputWords = input.split("\\s+");

		// find the highest requested position
		int endword = 0;
		for (int i=0; i<inputWords.length; i++) {
			// Tokens that are not plain integers, such as letters the filter keeps, make parseInt
			// throw NumberFormatException.
			if (Integer.parseInt(inputWords[i]) > endword) {
				endword = Integer.parseInt(inputWords[i]);
			}
		}
		
		// convert the positions to integers
		int[] testWords = new int[inputWords.length];
		for (int i=0; i<inputWords.length; i++) {
			testWords[i] = Integer.parseInt(inputWords[i]);
		}
				
		// create an array to matching words in the book
		String[] outputWords = new String[testWords.length];
		// The uppercase sentinel cannot collide with a book word, because book lines are
		// lower-cased.
		Arrays.fill(outputWords, "UNKNOWN");
		
		// loop through the book
		Scanner scanner = new Scanner(book.getContent());
		int position = 1;
		while (scanner.hasNextLine() == true) {
			// get the line
			String line = scanner.nextLine();
			
			// strip non-alphanumerics
			line = line.replaceAll("[^A-Za-z0-9 ]", "");
			line = line.toLowerCase();
			
			// if blank, skip to next
			int nonSpace = line.replaceAll("\\s", "").length();
			if (nonSpace == 0) {
				continue;
			}
			
			// split the line into words on spaces
			String[] lineWords = line.split("\\s+");

			// check for each position in the line
			boolean cont = false;
			for (int i=0; i<testWords.length; i++) {

				// if it's already found, skip
				if (outputWords[i].equals("UNKNOWN") == false) {
					continue;
				}

				cont = true;
				
				// search the line
				int index = (position+lineWords.length)-testWords[i];
				
				// if index is in range...
				if (index > 0 && index <= lineWords.length) {
					// get the word
					outputWords[i] = lineWords[lineWords.length-index];
				}
			}
				
			// increment the position
			position += lineWords.length;

			// stop once past the highest position or when all words are found
			if (position > endword || cont == false) {
				break;
			}
		}
		// Closing the scanner closes the book's stream, which this pass has consumed.
		scanner.close();
		
		return _join(outputWords, " ");
	}
	
	/**
	 * Helper method to join an array of integers into a string.
	 * 
	 * @param input The input integer array
	 * @param delimiter The delimiter to put between elements
	 * @return Delimited string
	 */
	private String _join(int[] input, String delimiter) {
		// convert integer array to string array
		String[] strings = new String[input.length];
		for (int i=0; i<input.length; i++) {
			strings[i] = Integer.toString(input[i]);
		}
		
		return this._join(strings, delimiter);
	}
	
	/**
	 * Helper method to join an array of strings into a string.
	 * 
	 * @param input The input string array
	 * @param delimiter The delimiter to put between elements
	 * @return Delimited string
	 */
	private String _join(String[] input, String delimiter) {
		StringBuilder sb = new StringBuilder();
		for (String value : input) {
			sb.append(value).append(delimiter);
		}
		final int length = sb.length();
		if (length > 0) {
			// Drops the trailing delimiter. An empty array gives "".
			sb.setLength(length - delimiter.length());
		}
		return sb.toString();
	}
	
}
