/*
 * Encodes and decodes the Playfair cipher. The job overloads unpack a PlayfairCipherJob and rewrap
 * failures. The string overloads clean the text and keyword, reject empty results, then build one
 * keyword tableau with TwosquareCipher._makeTableau. Encode first splits the text into pairs and
 * decode checks for an even length; both then hand the pairs to _crypt, which differs between
 * directions only by its step.
 */
package com.fentalor.ciphertext;

/**
 * Playfair cipher over one 5x5 keyword square, in letter pairs. J is read as I throughout, so
 * output never holds J.
 */
public class PlayfairCipher {
	/**
	 * Any failure, including IllegalArgumentException for bad input, comes back wrapped in a plain
	 * Exception.
	 */
	public String encode(PlayfairCipherJob job) throws Exception {
		String keyword = job.getKeyword();
		String input = job.getInput();
		
		try {
			return(encode(keyword, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	/**
	 * Output length is always even, since every pass of the pairing loop appends two letters.
	 */
	public String encode(String keyword, String input) throws IllegalArgumentException {
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		
		if(cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		String cleanKeyword = keyword.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		
		if(cleanKeyword.length() == 0) {
			throw new IllegalArgumentException("Keyword is invalid");
		}
		
		char[] inputChars = cleanInput.toCharArray();
		StringBuilder pairs = new StringBuilder();
		
		// A doubled letter gets an X after the first, and the second starts the next pair:
		// "TREE" gives TR,EX,E... A last single letter takes an X.
		for(int i = 0; i < inputChars.length; ) {
			pairs.append(inputChars[i]);
			if((i + 1 < inputChars.length) && (inputChars[i+1] != inputChars[i])) {
				pairs.append(inputChars[i+1]);
				i += 2;
			} else {
				pairs.append('X');
				// Advancing by one lets the repeated letter open the next pair, so "TREE" ends up
				// as TR,EX,EX.
				i++;
			}
		}
		
		// Right in a row, down in a column.
		return _crypt(TwosquareCipher._makeTableau(cleanKeyword), pairs.toString(), 1);
	}
	
	public String decode(PlayfairCipherJob job) throws Exception {
		String keyword = job.getKeyword();
		String input = job.getInput();
		
		try {
			return(decode(keyword, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	/**
	 * The X's added by encode stay in the output.
	 */
	public String decode(String keyword, String input) throws IllegalArgumentException {
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		
		// Ciphertext from encode always has even length.
		if((cleanInput.length() == 0) || ((cleanInput.length() % 2) != 0)) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		String cleanKeyword = keyword.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		
		if(cleanKeyword.length() == 0) {
			throw new IllegalArgumentException("Keyword is invalid");
		}
		
		// Left in a row, up in a column: a step of 4 wraps the same as -1.
		return _crypt(TwosquareCipher._makeTableau(cleanKeyword), cleanInput, 4);
	}
	
	/**
	 * Enciphers each pair of text, which has even length and no J. step is 1 to move right/down
	 * and 4 to move left/up. A pair in neither the same row nor column swaps columns.
	 */
	private String _crypt(char[][] tableau, String text, int step) {
		char[] chars = text.toCharArray();
		char[] outputChars = new char[chars.length];
		
		// chars.length must be even, or chars[i+1] would run past the end. Encode's pairing and
		// decode's check make sure of it.
		for(int i = 0; i < chars.length; i += 2) {
			int[] a = TwosquareCipher._find(tableau, chars[i]);
			int[] b = TwosquareCipher._find(tableau, chars[i+1]);
			
			if(a[0] == b[0]) {
				// % 5 wraps at the edge: with step 1, column 4 goes to column 0; with step 4,
				// column 0 goes to (0+4)%5 = 4.
				outputChars[i] = tableau[a[0]][(a[1] + step) % 5];
				outputChars[i+1] = tableau[b[0]][(b[1] + step) % 5];
			} else if(a[1] == b[1]) {
				outputChars[i] = tableau[(a[0] + step) % 5][a[1]];
				outputChars[i+1] = tableau[(b[0] + step) % 5][b[1]];
			} else {
				// Each letter keeps its own row and takes the other letter's column. That swap
				// undoes itself, so step plays no part here.
				outputChars[i] = tableau[a[0]][b[1]];
				outputChars[i+1] = tableau[b[0]][a[1]];
			}
		}
		
		return new String(outputChars);
	}
}
