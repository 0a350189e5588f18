/*
 * Turns letters into book word numbers and numbers back into letters, reading the book fresh on
 * every call. Both directions check the book, clean the input, then load every word of the book
 * into a list through _readWords, so word n sits at index n-1. Encode searches that list once per
 * letter, and decode indexes into it. Because _readWords closes the book's stream, each encode or
 * decode needs a newly opened book. For the book "The quick brown fox", encoding "bat" gives "3 0
 * 1", and decoding that gives "B?T".
 */
package com.fentalor.ciphertext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * Beale cipher: each letter becomes the 1-based position of the first book word beginning with
 * it, and each position decodes back to that word's first letter. Words are counted as
 * BookCipher counts them, so encode and decode must read the same book the same way.
 */
public class BealeCipher {
	
	/**
	 * The job is read before the try, so a null job throws NullPointerException unwrapped.
	 * Failures inside encode come back as a plain Exception whose cause is the original.
	 */
	public String encode(BealeCipherJob job) throws Exception {
		// fetch properties
		Book book = job.getBook();
		String input = job.getInput();
		
		// encode
		try {
			return this.encode(book, input);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	
	public String encode(Book book, String input) throws IllegalArgumentException {
		// check inputs
		this._checkBook(book);
		
		// Case is folded and every non-letter dropped, so "Hi, me!" encodes as HIME.
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","");
		
		if (cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		List<String> words = this._readWords(book);
		
		// 0 means no word of the book begins with the letter
		int[] outputNumbers = new int[cleanInput.length()];
		for (int i=0; i<cleanInput.length(); i++) {
			// Lower-cased to match the words, which _readWords lower-cases.
			String letter = cleanInput.substring(i, i+1).toLowerCase();
			
			// the first word that begins with the letter wins
			for (int j=0; j<words.size(); j++) {
				// An empty word from a line's leading space never matches, yet it still holds its
				// number, so the count stays aligned with decode.
				if (words.get(j).startsWith(letter)) {
					outputNumbers[i] = j+1;
					break;
				}
			}
		}
		
		return this._join(outputNumbers, " ");
	}
	
	public String decode(BealeCipherJob job) throws Exception {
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
	
	public String decode(Book book, String input) throws IllegalArgumentException {
		// check inputs
		this._checkBook(book);
		
		// strip non-alphanumerics
		input = input.replaceAll("[^A-Za-z0-9 ]", "");
		input = input.toLowerCase();
		
		if (input.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		String[] inputNumbers = input.split("\\s+");
		List<String> words = this._readWords(book);
		
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<inputNumbers.length; i++) {
			// a token that is not a number throws NumberFormatException
			int number = Integer.parseInt(inputNumbers[i]);
			
			// 0, past the end, or the empty word a line's leading space gives, is unknown
			if (number < 1 || number > words.size() || words.get(number-1).length() == 0) {
				sb.append('?');
			}
			else {
				// Only the first character counts, so a word that starts with a digit decodes to
				// that digit.
				sb.append(Character.toUpperCase(words.get(number-1).charAt(0)));
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Helper method to check a book as BookCipher checks it.
	 * 
	 * @param book The book to check
	 * @throws IllegalArgumentException
	 */
	private void _checkBook(Book book) throws IllegalArgumentException {
		// The book is checked before the input in both directions, so a bad book is reported even
		// when the input is also bad.
		if (book == null) {
			throw new IllegalArgumentException("Book is null");
		}
		else if (book.getTitle().length() == 0) {
			throw new IllegalArgumentException("Book is invalid");
		}
		else if (book.getContent() == null) {
			throw new IllegalArgumentException("Book is invalid");
		}
	}
	
	/**
	 * Helper method to read a book's words, numbered from 1 as BookCipher numbers them.
	 * 
	 * @param book The book to read (its stream is consumed)
	 * @return The words, in order, word n at index n-1
	 */
	private List<String> _readWords(Book book) {
		List<String> words = new ArrayList<String>();
		
		// loop through the book
		Scanner scanner = new Scanner(book.getContent());
		while (scanner.hasNextLine() == true) {
			// get the line
			String line = scanner.nextLine();
			
			// strip non-alphanumerics
			line = line.replaceAll("[^A-Za-z0-9 ]", "");
			line = line.toLowerCase();
			
			// if blank, skip to next
			if (line.replaceAll("\\s", "").length() == 0) {
				continue;
			}
			
			// split the line into words on spaces
			words.addAll(Arrays.asList(line.split("\\s+")));
		}
		// Closing the scanner closes the book's stream, which this pass has consumed.
		scanner.close();
		
		return words;
	}
	
	/**
	 * Helper method to join an array of integers into a string.
	 * 
	 * @param input The input integer array
	 * @param delimiter The delimiter to put between elements
	 * @return Delimited string
	 */
	private String _join(int[] input, String delimiter) {
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<input.length; i++) {
			// No delimiter goes before the first number, so {3,0,1} joins as "3 0 1".
			if (i > 0) {
				sb.append(delimiter);
			}
			sb.append(input[i]);
		}
		return sb.toString();
	}
	
}
