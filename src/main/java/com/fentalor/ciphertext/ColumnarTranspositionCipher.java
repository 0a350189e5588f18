/*
 * Transposes letters through a grid whose width is the keyword's letter count. Encode fills rows
 * and reads whole columns in the order _columnOrder gives, and decode fills columns in that order
 * and reads rows. With keyword BA, "hello" is padded to HELLOX and encodes to ELXHLO. Decoding
 * ELXHLO gives HELLOX, padding included.
 */
package com.fentalor.ciphertext;

/**
 * Columnar transposition over A-Z only. Non-letters are dropped and output is upper case.
 */
public class ColumnarTranspositionCipher {
	public String encode(ColumnarTranspositionCipherJob job) throws Exception {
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
		
		char[] keywordChars = keyword.toUpperCase().replaceAll("[^A-Z]","").toCharArray();
		int cols = keywordChars.length;
		// Rounds up: 25 letters over 6 columns gives (25+5)/6 = 5 rows.
		int rows = (cleanInput.length() + cols - 1) / cols;
		
		// Pads the last row with X so every column is full: 25 letters under ZEBRAS get five X.
		char[] inputChars = new char[rows * cols];
		for(int i = 0; i < inputChars.length; i++) {
			inputChars[i] = i < cleanInput.length() ? cleanInput.charAt(i) : 'X';
		}
		
		// The same length as the padded grid, so encoded text is always a multiple of the keyword
		// length, which decode requires.
		char[] outputChars = new char[inputChars.length];
		int cur = 0;
		
		// Reads each column top to bottom, taking the columns in keyword order.
		for(int col : this._columnOrder(keywordChars)) {
			for(int row = 0; row < rows; row++) {
				// Cell (row, col) sits at row * cols + col, since the grid is stored row by row.
				outputChars[cur] = inputChars[row * cols + col];
				cur++;
			}
		}
		
		return new String(outputChars);
	}
	
	public String decode(ColumnarTranspositionCipherJob job) throws Exception {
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
		int cols = keywordChars.length;
		
		// Every column must be full, so the length has to be a multiple of the keyword's.
		if(inputChars.length % cols != 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		// No rounding is needed here, because the check above makes the division exact.
		int rows = inputChars.length / cols;
		char[] outputChars = new char[inputChars.length];
		int cur = 0;
		
		// Fills each column top to bottom in keyword order; the rows then read as plain text.
		for(int col : this._columnOrder(keywordChars)) {
			for(int row = 0; row < rows; row++) {
				outputChars[row * cols + col] = inputChars[cur];
				cur++;
			}
		}
		
		// The padding X from encode is not removed, so it stays at the end of the result.
		return new String(outputChars);
	}
	
	/**
	 * Column indexes in the alphabetical order of their keyword letters, equal letters left to
	 * right. ZEBRAS gives 4 2 1 3 5 0.
	 */
	private int[] _columnOrder(char[] keywordChars) {
		int[] order = new int[keywordChars.length];
		int cur = 0;
		
		// Scanning the alphabet in the outer loop and the keyword in the inner loop is what orders
		// equal letters left to right.
		for(char letter = 'A'; letter <= 'Z'; letter++) {
			for(int i = 0; i < keywordChars.length; i++) {
				if(keywordChars[i] == letter) {
					// Every keyword letter is in A-Z after cleaning, so each index is placed
					// exactly once and order is a full permutation.
					order[cur] = i;
					cur++;
				}
			}
		}
		
		return order;
	}
}
