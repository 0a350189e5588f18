package com.fentalor.ciphertext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;

public class TwosquareCipher {
	public String encode(TwosquareCipherJob job) throws Exception {
		String keyword1 = job.getKeyword1();
		String keyword2 = job.getKeyword2();
		String input = job.getInput();
		
		try {
			return(encode(keyword1, keyword2, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	public String encode(String keyword1, String keyword2, String input) throws IllegalArgumentException {
		// Uppercase first so lowercase letters survive the filter, e.g. "Hi, there!" becomes
		// "HITHERE".
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","");
		
		if(cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		} else {
			// An odd-length text is padded with X so the pair loop below can always read
			// inputChars[i+1], e.g. "HITHERE" becomes "HITHEREX".
			if((cleanInput.length() % 2) != 0) {
				cleanInput += "X";
			}
		}
		
		// Keywords are checked in cleaned form, so a keyword such as "123" is rejected even though
		// it is not empty.
		if(keyword1.toUpperCase().replaceAll("[^A-Z]","").length() == 0) {
			throw new IllegalArgumentException("Keyword 1 is invalid");
		}
		
		if(keyword2.toUpperCase().replaceAll("[^A-Z]","").length() == 0) {
			throw new IllegalArgumentException("Keyword 2 is invalid");
		}
		
		char[] inputChars = cleanInput.toCharArray();
		// _makeTableau indexes its used array by letter minus 65, so only cleaned A–Z keywords can
		// be passed here.
		char[][][] tableaus = this._makeTableaus(keyword1.toUpperCase().replaceAll("[^A-Z]",""),
				keyword2.toUpperCase().replaceAll("[^A-Z]",""));
		
		ArrayList<String> pairs = new ArrayList<String>();		
		for(int i = 0; i < inputChars.length; i += 2) {
			String one = Character.toString(inputChars[i]);
			String two = Character.toString(inputChars[i+1]);
			String pair = one + two;
			pairs.add(pair);
		}

		ArrayList<String> outputs = new ArrayList<String>();
		for(ListIterator<String> iter = pairs.listIterator(); iter.hasNext(); ) {
			String pairString = iter.next();
			char[] pairArray = pairString.toCharArray();
			char[] outputArray = new char[2];
			
			// Every letter A–Z matches one cell through _same, so these zero defaults are always
			// overwritten.
			int aRow = 0, aCol = 0, bRow = 0, bCol = 0;
			
			// The scan has no early exit, but each square holds each letter once, so the last
			// match is the only match.
			for(int row = 0; row < 5; row++) {
				for(int col = 0; col < 5; col++) {
					if(_same(tableaus[0][row][col], pairArray[0])) {
						aRow = row;
						aCol = col;
					}
				}
			}
			for(int row = 0; row < 5; row++) {
				for(int col = 0; col < 5; col++) {
					if(_same(tableaus[1][row][col], pairArray[1])) {
						bRow = row;
						bCol = col;
					}
				}
			}
			
			// Example: first letter at (1,3) in square one and second at (4,0) in square two give
			// square one [1][0] and square two [4][3].
			outputArray[0] = tableaus[0][aRow][bCol];
			outputArray[1] = tableaus[1][bRow][aCol];
			
			String outputString = Character.toString(outputArray[0]) + 
								  Character.toString(outputArray[1]);
			
			outputs.add(outputString);
		}
		
		return _join(outputs);
	}
	
	public String decode(TwosquareCipherJob job) throws Exception {
		String keyword1 = job.getKeyword1();
		String keyword2 = job.getKeyword2();
		String input = job.getInput();
		
		try {
			return(decode(keyword1, keyword2, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	public String decode(String keyword1, String keyword2, String input) throws IllegalArgumentException {
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","");
		
		// Unlike encode, an odd length is rejected rather than padded, because encode always
		// produces an even-length result.
		if(cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		} else {
			if((cleanInput.length() % 2) != 0) {
				throw new IllegalArgumentException("Input is invalid");
			}
		}
		
		if(keyword1.toUpperCase().replaceAll("[^A-Z]","").length() == 0) {
			throw new IllegalArgumentException("Keyword 1 is invalid");
		}
		
		if(keyword2.toUpperCase().replaceAll("[^A-Z]","").length() == 0) {
			throw new IllegalArgumentException("Keyword 2 is invalid");
		}
		
		char[] inputChars = cleanInput.toCharArray();
		char[][][] tableaus = this._makeTableaus(keyword1.toUpperCase().replaceAll("[^A-Z]",""),
				keyword2.toUpperCase().replaceAll("[^A-Z]",""));
		
		ArrayList<String> pairs = new ArrayList<String>();		
		for(int i = 0; i < inputChars.length; i += 2) {
			String one = Character.toString(inputChars[i]);
			String two = Character.toString(inputChars[i+1]);
			String pair = one + two;
			pairs.add(pair);
		}

		ArrayList<String> outputs = new ArrayList<String>();
		for(ListIterator<String> iter = pairs.listIterator(); iter.hasNext(); ) {
			String pairString = iter.next();
			char[] pairArray = pairString.toCharArray();
			char[] outputArray = new char[2];
			
			int aRow = 0, aCol = 0, bRow = 0, bCol = 0;
			
			for(int row = 0; row < 5; row++) {
				for(int col = 0; col < 5; col++) {
					if(_same(tableaus[0][row][col], pairArray[0])) {
						aRow = row;
						aCol = col;
					}
				}
			}
			for(int row = 0; row < 5; row++) {
				for(int col = 0; col < 5; col++) {
					if(_same(tableaus[1][row][col], pairArray[1])) {
						bRow = row;
						bCol = col;
					}
				}
			}
			
			// Same swap as encode, and applying it twice restores the cells, e.g. (1,3)/(4,0)
			// becomes (1,0)/(4,3) and then (1,3)/(4,0) again.
			outputArray[0] = tableaus[0][aRow][bCol];
			outputArray[1] = tableaus[1][bRow][aCol];
			
			String outputString = Character.toString(outputArray[0]) + 
					Character.toString(outputArray[1]);
			
			outputs.add(outputString);
		}
		
		return _join(outputs);
	}
	
	/**
	 * Square 0 is always used for a pair's first letter and square 1 for its second, so swapping
	 * the keywords changes the output.
	 */
	private char[][][] _makeTableaus(String keyword1, String keyword2) {
		char[][][] tableaus = new char[2][5][5];
		
		tableaus[0] = _makeTableau(keyword1);
		tableaus[1] = _makeTableau(keyword2);
		
		return tableaus;
	}
	
	static char[][] _makeTableau(String keyword) {
		char[][] tableau = new char[5][5];
		char[] chars = keyword.toUpperCase().toCharArray();
		int[] used = new int[26];
		Arrays.fill(used, 0);
		
		int row = 0, col = 0;
		
		// I and J share a single cell in the 5x5 square
		for(int i = 0; i < chars.length; i++) {
			if((chars[i] == 'I') && (used['J' - 65] != 0)) {
				chars[i] = 'J';
			} else if((chars[i] == 'J') && (used['I' - 65] != 0)) {
				chars[i] = 'I';
			}
			
			if(used[chars[i] - 65] == 0) {
				tableau[row][col] = chars[i];
				used[chars[i] - 65] = 1;
				// The cursor wraps to the next row after column 4. After the 25th cell it points
				// past the square, but no further letters remain to write there.
				if(col == 4) {
					row++;
					col = 0;
				} else {
					col++;
				}
			}
		}
		
		for(int i = 'A'; i < 'Z'+1; i++) {
			if((i == 'J') && (used['I' - 65] != 0)) {
				continue;
			} else if((i == 'I') && (used['J' - 65] != 0)) {
				continue;
			}
			if(used[i-65] == 0) {
				tableau[row][col] = (char)i;
				used[i-65] = 1;
				if(col == 4) {
					row++;
					col = 0;
				} else {
					col++;
				}
			}
		}		
		
		return tableau;
	}
	
	/**
	 * Returns {row, col} of the letter in a square that holds it. A letter the square doesn't
	 * hold gives {0, 0}.
	 */
	static int[] _find(char[][] tableau, char letter) {
		int[] rowCol = new int[2];
		
		for(int row = 0; row < 5; row++) {
			for(int col = 0; col < 5; col++) {
				if(tableau[row][col] == letter) {
					rowCol[0] = row;
					rowCol[1] = col;
				}
			}
		}
		
		return rowCol;
	}
	
	/**
	 * I and J share one cell, so either letter of the text finds the cell that holds the other.
	 */
	private boolean _same(char cell, char letter) {
		return (cell == letter) || ((cell == 'I' || cell == 'J') && (letter == 'I' || letter == 'J'));
	}
	
	/**
	 * The pairs are joined with no separator, so the result is one continuous string of even
	 * length.
	 */
	private String _join(ArrayList<String> input) {
		String[] inputArray = input.toArray(new String[input.size()]);
		return _join(inputArray);
	}
	
	private String _join(String[] input) {
		StringBuilder sb = new StringBuilder();
		
		for(String i : input) {
			sb.append(i);
		}
		
		return sb.toString();
	}
}
