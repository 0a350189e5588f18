package com.fentalor.ciphertext;

import java.util.Arrays;

/**
 * Substitution cipher: plaintext letter with offset i from 'A' becomes alphabet[i], where alphabet
 * comes from _makeAlphabet.
 */
public class SimpleSubCipher {

	public static final char nullCharacter = 'X';
	public static final int groupSize = 5;

	/**
	 * Any failure, such as the IllegalArgumentException for input or keyword without letters, is
	 * rethrown as a checked Exception with the original as cause.
	 */
	public String encode(SimpleSubCipherJob job) throws Exception {
		String keyword = job.getKeyword();
		String input = job.getInput();
		try {
			return encode(keyword, input);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Method to encode a string using a Simple Substitution cipher
	 * @param keyword keyword to use for the cipher (alpha characters only, case insensitive)
	 * @param input string to encode (alpha characters only, case insensitive)
	 * @return string
	 * @throws IllegalArgumentException
	 */
	public String encode(String keyword, String input) throws IllegalArgumentException {

		char clearChar;
		char cipherChar;
		char[] alphabet;

		// validate input
		input = input.toUpperCase().replaceAll("[^A-Z]", "");
		// Non-letters were dropped above, so the output holds only A to Z and can be shorter than
		// the raw input.
		if (input.length() == 0)
			throw new IllegalArgumentException("Input is invalid");

		// validate keyword
		String newKeyword = keyword.toUpperCase().replaceAll("[^A-Z]", "");
		if (newKeyword.length() == 0)
			throw new IllegalArgumentException("Keyword is invalid");

		char[] inStr = input.toCharArray();
		char[] outStr = new char[inStr.length];

		alphabet = _makeAlphabet(keyword.toUpperCase().replaceAll("[^A-Z]", ""));
		for (int i=0; i<inStr.length; i++) {
			clearChar = inStr[i];
			// Indexes by offset from 'A' (65). With keyword "ZEBRA", A becomes Z, B becomes E and
			// C becomes B.
			cipherChar = alphabet[clearChar-65];
			outStr[i] = cipherChar;
		}

		return new String(outStr);
	}

	public String decode(SimpleSubCipherJob job) throws Exception {
		String keyword = job.getKeyword();
		String input = job.getInput();
		try {
			return decode(keyword, input);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Method to decode a string using a Simple Substitution cipher
	 * @param keyword keyword to use for the cipher (alpha characters only, case insensitive)
	 * @param input string to decode (alpha characters only, case insensitive)
	 * @return string
	 * @throws IllegalArgumentException
	 */
	public String decode(String keyword, String input) throws IllegalArgumentException {

		char clearChar;
		char cipherChar;
		char[] alphabet;
		// Reverse table filled below: reverseAlphabet[cipher letter - 'A'] holds the clear letter, so
		// for "ZEBRA" the entry for Z is A.
		char[] reverseAlphabet = new char[26];

		// validate input
		input = input.toUpperCase().replaceAll("[^A-Z]", "");
		if (input.length() == 0)
			throw new IllegalArgumentException("Input is invalid");

		// validate keyword
		String newKeyword = keyword.toUpperCase().replaceAll("[^A-Z]", "");
		if (newKeyword.length() == 0)
			throw new IllegalArgumentException("Keyword is invalid");

		char[] inStr = input.toCharArray();
		char[] outStr = new char[inStr.length];

		alphabet = _makeAlphabet(keyword.toUpperCase().replaceAll("[^A-Z]", ""));

		// build the reverse lookup from cipher letter to clear letter
		for (int i=0; i<alphabet.length; i++)
			reverseAlphabet[alphabet[i]-65] = (char) (i+65);

		for (int i=0; i<inStr.length; i++) {
			clearChar = inStr[i];
			cipherChar = reverseAlphabet[clearChar-65];
			outStr[i] = cipherChar;
		}

		return new String(outStr);
	}

	/**
	 * Method to create an alphabet using a keyword
	 * The keyword should be composed of all capital letters
	 * @param keyword the keyword used to substitute cipher letters in
	 * @return char[] array of 26 character length
	 */
	private char[] _makeAlphabet(String keyword) {
		// Keyword letters come first with repeats dropped, then unused letters in A to Z order:
		// "ZEBRA" gives ZEBRACDFGHIJKLMNOPQSTUVWXY. Each letter appears once, so decode can invert
		// the table.
		char[] alphabet = new char[26];
		char[] keywordChars = keyword.toCharArray();
		int[] found = new int[26];
		Arrays.fill(found, 0);

		int j = 0;
		for (int z=0; z<keywordChars.length; z++) {
			int x = keywordChars[z];
			// Only A to Z may reach here. Any other character indexes outside found.
			if (found[x-65] == 0) {
				alphabet[j] = keywordChars[z];
				found[x-65] = 1;
				j++;
			}
		}

		for (int i=65; i<91; i++) {
			// if we didn't include the letter, add it to the end
			if (found[i-65] == 0) {
				alphabet[j] = (char) i;
				found[i-65] = 1;
				j++;
			}
		}

		return alphabet;
	}
}
