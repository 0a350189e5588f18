/*
 * Encodes and decodes the four-square cipher. The job overloads unpack a FoursquareCipherJob and
 * rewrap any failure. The string overloads clean the text and both keywords, reject empty results,
 * build the 5x5 tableaux with TwosquareCipher._makeTableau and pass four of them to _swap. Encode
 * and decode differ only in which tableaux are searched and which are read, so the same _swap
 * serves both directions.
 */
package com.fentalor.ciphertext;

/**
 * Four-square cipher. The upper-left and lower-right 5x5 squares hold A to Z in order; the
 * upper-right comes from keyword 1 and the lower-left from keyword 2. J is read as I.
 */
public class FoursquareCipher {
	public String encode(FoursquareCipherJob job) throws Exception {
		String keyword1 = job.getKeyword1();
		String keyword2 = job.getKeyword2();
		String input = job.getInput();
		
		try {
			return(encode(keyword1, keyword2, input));
		} catch(Exception e) {
			// A null field fails with NullPointerException at toUpperCase; like
			// IllegalArgumentException, it becomes the cause of this checked Exception.
			throw new Exception(e);
		}
	}
	
	public String encode(String keyword1, String keyword2, String input)
			throws IllegalArgumentException {
		// Only letters survive, upper-cased, with J folded into I: "jab 1" becomes "IAB".
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		
		if(cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		// Odd text is padded with X, so "ABC" is enciphered as "AB","CX".
		if((cleanInput.length() % 2) != 0) {
			cleanInput += "X";
		}
		
		// Keywords get the same cleaning as the text, so "j-k" counts as "IK".
		String cleanKeyword1 = keyword1.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		String cleanKeyword2 = keyword2.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		
		if(cleanKeyword1.length() == 0) {
			throw new IllegalArgumentException("Keyword 1 is invalid");
		}
		
		if(cleanKeyword2.length() == 0) {
			throw new IllegalArgumentException("Keyword 2 is invalid");
		}
		
		// One array serves as both plain squares, since _swap only reads it.
		char[][] plain = TwosquareCipher._makeTableau("");
		
		// Plain squares in, keyword squares out.
		return _swap(cleanInput, plain, plain, TwosquareCipher._makeTableau(cleanKeyword1),
				TwosquareCipher._makeTableau(cleanKeyword2));
	}
	
	public String decode(FoursquareCipherJob job) throws Exception {
		String keyword1 = job.getKeyword1();
		String keyword2 = job.getKeyword2();
		String input = job.getInput();
		
		try {
			return(decode(keyword1, keyword2, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	public String decode(String keyword1, String keyword2, String input)
			throws IllegalArgumentException {
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		
		// Ciphertext from encode always has even length, so odd input is not padded.
		if((cleanInput.length() == 0) || ((cleanInput.length() % 2) != 0)) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		String cleanKeyword1 = keyword1.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		String cleanKeyword2 = keyword2.toUpperCase().replaceAll("[^A-Z]","").replace('J', 'I');
		
		if(cleanKeyword1.length() == 0) {
			throw new IllegalArgumentException("Keyword 1 is invalid");
		}
		
		if(cleanKeyword2.length() == 0) {
			throw new IllegalArgumentException("Keyword 2 is invalid");
		}
		
		char[][] plain = TwosquareCipher._makeTableau("");
		
		// Keyword squares in, plain squares out.
		return _swap(cleanInput, TwosquareCipher._makeTableau(cleanKeyword1),
				TwosquareCipher._makeTableau(cleanKeyword2), plain, plain);
	}
	
	/**
	 * For each pair, finds the first letter in in1 and the second in in2, then writes the out1
	 * letter in the first's row and the second's column, and the out2 letter in the second's row
	 * and the first's column. text must have even length and hold no J.
	 */
	private String _swap(String text, char[][] in1, char[][] in2, char[][] out1, char[][] out2) {
		StringBuilder sb = new StringBuilder();
		
		// Steps two letters per pass. The X padding in encode and the even-length check in decode
		// keep i+1 inside the text.
		for(int i = 0; i < text.length(); i += 2) {
			// The result of _find is used as a row at index 0 and a column at index 1.
			int[] a = TwosquareCipher._find(in1, text.charAt(i));
			int[] b = TwosquareCipher._find(in2, text.charAt(i+1));
			
			// With the first letter at row 1, column 3 and the second at row 4, column 0, the
			// output is out1[1][0] then out2[4][3].
			sb.append(out1[a[0]][b[1]]);
			sb.append(out2[b[0]][a[1]]);
		}
		
		return sb.toString();
	}
}
