/*
 * Applies a Vigenère cipher to text cleaned to uppercase A–Z, using a keyword cleaned the same
 * way. The keyword is repeated to the text's length. Each letter is then shifted by its key letter
 * through a 26x26 table whose cell [row][col] holds letter col advanced by row places. Decode
 * finds, in the key letter's row, the column that holds the cipher letter.
 */
package com.fentalor.ciphertext;

public class VigenereCipher {
	public String encode(VigenereCipherJob job) throws Exception {
		String keyword = job.getKeyword();
		String input = job.getInput();
		
		try {
			return(encode(keyword, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	public String encode(String keyword, String input) throws IllegalArgumentException {
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","");
		
		if(cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		if(keyword.toUpperCase().replaceAll("[^A-Z]","").length() == 0) {
			throw new IllegalArgumentException("Keyword is invalid");
		}
		
		char[] inputChars = cleanInput.toCharArray();
		char[] keywordChars = keyword.toUpperCase().replaceAll("[^A-Z]","").toCharArray();
		
		char[] key = new char[inputChars.length];
		char[] outputChars = new char[inputChars.length];
		int cur = 0;
		
		// The keyword repeats across the text, e.g. "KEY" over seven letters gives "KEYKEYK". The
		// check resets cur once it reaches the keyword length.
		for(int i = 0; i < inputChars.length; i++) {
			key[i] = keywordChars[cur];
			cur++;
			if((cur+1) > keywordChars.length) {
				cur = 0;
			}
		}
		
		char[][] tabulaRecta = this._makeTabulaRecta();
		
		for(int i = 0; i < inputChars.length; i++) {
			// The row is the plain letter and the column is the key letter, e.g. H (7) with key K
			// (10) gives K advanced by 7, which is R.
			outputChars[i] = tabulaRecta[inputChars[i]-65][key[i]-65];
		}
		
		return new String(outputChars);
	}
	
	public String decode(VigenereCipherJob job) throws Exception {
		String keyword = job.getKeyword();
		String input = job.getInput();
		
		try {
			return(decode(keyword, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	public String decode(String keyword, String input) throws IllegalArgumentException {
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","");
		
		if(cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		if(keyword.toUpperCase().replaceAll("[^A-Z]","").length() == 0) {
			throw new IllegalArgumentException("Keyword is invalid");
		}
		
		char[] inputChars = cleanInput.toCharArray();
		char[] keywordChars = keyword.toUpperCase().replaceAll("[^A-Z]","").toCharArray();
		
		char[] key = new char[inputChars.length];
		char[] outputChars = new char[inputChars.length];
		int cur = 0;
		
		for(int i = 0; i < inputChars.length; i++) {
			key[i] = keywordChars[cur];
			cur++;
			if((cur+1) > keywordChars.length) {
				cur = 0;
			}
		}
		
		char[][] tabulaRecta = this._makeTabulaRecta();

		for(int i = 0; i < inputChars.length; i++) {
			// The table is symmetric because each cell depends only on row plus column. Searching
			// the key's row therefore recovers the plain letter, e.g. key K gives row 10, where R
			// sits at column 7, which is H.
			int row = key[i]-65;
	
			// Each row holds every letter exactly once, so exactly one column matches and every
			// output slot is set.
			for(int j = 0; j < 26; j++) {
				if(tabulaRecta[row][j] == inputChars[i]) {
					outputChars[i] = (char)(j+65);
				}
			}
		}
		
		return new String(outputChars);
	}
	
	private char[][] _makeTabulaRecta() {
		char[][] tabulaRecta = new char[26][26];
		
		for(int row = 0; row < 26; row++) {
			for(int col = 0; col < 26; col++) {
				tabulaRecta[row][col] = this._shift(col+65, row); // make the table
			}
		}
		
		return tabulaRecta;
	}
	
	/**
	 * The shift is at most 25, so a single wrap past 'Z' (90) is enough, e.g. 'Y' (89) shifted by
	 * 3 gives 92, and then 92 - 90 + 64 = 66, which is 'B'.
	 */
	private char _shift(int aChar, int shift) {
		 int newChar = aChar + shift;		
		 if(newChar > 90) { // loop around if we need to
			 newChar = ((newChar - 90) + 64);
		 }
		 
		 return (char)(newChar);
	}
}
