/*
 * Encodes and decodes letters with a 5x5 square that TwosquareCipher builds from the keyword,
 * indexed as [row][column]. Encode writes every letter's row and column into one array, rows
 * first, then reads that array back two numbers at a time as new coordinates. Decode looks up each
 * letter's coordinates in pairs and splits the array at its midpoint into rows and columns. Both
 * directions drop non-letters and upper-case the text first.
 */
package com.fentalor.ciphertext;

/**
 * Bifid cipher over a 5x5 keyword square. J is treated as I, so output never holds J.
 */
public class BifidCipher {
	/**
	 * Any failure, including IllegalArgumentException for bad input, comes back wrapped in a plain
	 * Exception.
	 */
	public String encode(BifidCipherJob job) throws Exception {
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
		
		String cleanKeyword = keyword.toUpperCase().replaceAll("[^A-Z]","");
		
		if(cleanKeyword.length() == 0) {
			throw new IllegalArgumentException("Keyword is invalid");
		}
		
		// The square holds I but never J, so J in the text becomes I.
		char[] inputChars = cleanInput.replace('J', 'I').toCharArray();
		char[][] tableau = TwosquareCipher._makeTableau(cleanKeyword.replace('J', 'I'));
		int n = inputChars.length;
		
		// Layout is all rows, then all columns. For two letters: R0 R1 C0 C1.
		int[] coords = new int[2 * n];
		for(int i = 0; i < n; i++) {
			// Element 0 is the row and element 1 the column, as the [row][column] indexing below
			// requires.
			int[] rowCol = TwosquareCipher._find(tableau, inputChars[i]);
			coords[i] = rowCol[0];
			coords[n + i] = rowCol[1];
		}
		
		// Read back in consecutive pairs: (R0,R1) gives the first letter, (C0,C1) the second.
		char[] outputChars = new char[n];
		for(int i = 0; i < n; i++) {
			// With R0=1, R1=3, C0=0 and C1=4, the array is 1 3 0 4, so the letters are
			// tableau[1][3], then tableau[0][4].
			outputChars[i] = tableau[coords[2 * i]][coords[2 * i + 1]];
		}
		
		return new String(outputChars);
	}
	
	public String decode(BifidCipherJob job) throws Exception {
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
		
		String cleanKeyword = keyword.toUpperCase().replaceAll("[^A-Z]","");
		
		if(cleanKeyword.length() == 0) {
			throw new IllegalArgumentException("Keyword is invalid");
		}
		
		char[] inputChars = cleanInput.replace('J', 'I').toCharArray();
		char[][] tableau = TwosquareCipher._makeTableau(cleanKeyword.replace('J', 'I'));
		int n = inputChars.length;
		
		// Filled per letter as R0 C0 R1 C1, the order encode read the pairs in.
		int[] coords = new int[2 * n];
		for(int i = 0; i < n; i++) {
			int[] rowCol = TwosquareCipher._find(tableau, inputChars[i]);
			coords[2 * i] = rowCol[0];
			coords[2 * i + 1] = rowCol[1];
		}
		
		// The first half supplies rows and the second half columns, undoing encode's layout.
		char[] outputChars = new char[n];
		for(int i = 0; i < n; i++) {
			// Continuing the example, the letters at (1,3) and (0,4) give coords 1 3 0 4, which
			// yield tableau[1][0] and tableau[3][4], the original letters.
			outputChars[i] = tableau[coords[i]][coords[n + i]];
		}
		
		return new String(outputChars);
	}
}
