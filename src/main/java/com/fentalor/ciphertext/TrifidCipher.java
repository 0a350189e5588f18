package com.fentalor.ciphertext;

import java.util.Arrays;

/**
 * Trifid cipher over a 3x3x3 tableau holding 27 symbols: A to Z plus '.'.
 */
public class TrifidCipher {

    public static final char empty = '.';

    /**
     * Any failure, such as the IllegalArgumentException for empty input, is rethrown as a checked
     * Exception with the original as cause.
     */
    public String encode(TrifidCipherJob job) throws Exception {
        String keyword = job.getKeyword();
        String input = job.getInput();
        try {
            return encode(keyword, input);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * Method to encode a string using a Trifid cipher
     * @param keyword keyword to use for the cipher (alpha characters and '.', case insensitive)
     * @param input string to encode (alpha characters and '.', case insensitive)
     * @return string
     * @throws IllegalArgumentException
     */
    public String encode(String keyword, String input) throws IllegalArgumentException{

    	int iCol, iRow, iTable;

    	// validate input
    	input = input.toUpperCase().replaceAll("[^A-Z.]", "");
    	// Only A to Z and '.' survive. Input with neither is rejected.
    	if (input.length() == 0)
    		throw new IllegalArgumentException("Input is invalid");

    	char[] iStr = input.toCharArray();
    	// The keyword is not checked. An empty keyword gives the plain alphabet with '.' in the
    	// last cell.
    	char[][][] table = _makeTableau(keyword.toUpperCase().replaceAll("[^A-Z.]", ""));

    	int[] iT = new int[iStr.length];
    	int[] iC = new int[iStr.length];
    	int[] iR = new int[iStr.length];

    	// map text characters to table coordinates
    	for (int i=0; i<iStr.length; i++) {
    		for (int z=0; z<3; z++) {
    			for (int c=0; c<3; c++) {
    				for (int r=0; r<3; r++) {
    					// Each symbol occurs once in the tableau, so exactly one cell matches
    					// every input character.
    					if (table[z][c][r] == iStr[i]) {
    						iT[i] = z;
    						iC[i] = c;
    						iR[i] = r;
    					}
    				}
    			}
    		}
    	}

    	// Layout is all tables, then all columns, then all rows. For two characters: T0 T1 C0 C1
    	// R0 R1.
    	int[] iNum = new int[3 * iStr.length];

    	// concatenate the coordinates into one sequence and then encrypt from there
    	System.arraycopy(iT, 0, iNum, 0, iStr.length);
    	System.arraycopy(iC, 0, iNum, iStr.length, iStr.length);
    	System.arraycopy(iR, 0, iNum, 2 * iStr.length, iStr.length);

    	char[] outStr = new char[iStr.length];

    	// Read back in consecutive triples: (T0,T1,C0) gives the first output character and
    	// (C1,R0,R1) the second. Output length equals input length.
    	for (int i=0; i<iNum.length; i += 3) {
    		iTable = iNum[i];
    		iCol = iNum[i+1];
    		iRow = iNum[i+2];
    		outStr[i/3] = table[iTable][iCol][iRow];
    	}

    	return new String(outStr);
    }

    public String decode(TrifidCipherJob job) throws Exception {
        String keyword = job.getKeyword();
        String input = job.getInput();
        try {
            return decode(keyword, input);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * Method to decode a string using a Trifid cipher
     * @param keyword keyword to use for the cipher (alpha characters and '.', case insensitive)
     * @param input string to decode (alpha characters and '.', case insensitive)
     * @return string
     * @throws IllegalArgumentException
     */
    public String decode(String keyword, String input) {

    	int iCol, iRow, iTable;

    	// validate input
    	input = input.toUpperCase().replaceAll("[^A-Z.]", "");
    	if (input.length() == 0)
    		throw new IllegalArgumentException("Input is invalid");

    	char[] iStr = input.toCharArray();
    	char[][][] table = _makeTableau(keyword.toUpperCase().replaceAll("[^A-Z.]", ""));

    	// Filled per character as T0 C0 R0 T1 C1 R1. k advances only on a match, which happens
    	// once per character.
    	int[] iNum = new int[3 * iStr.length];
    	int k = 0;

    	// map text characters to table coordinates, one triple per character
    	for (int i=0; i<iStr.length; i++) {
    		for (int z=0; z<3; z++) {
    			for (int c=0; c<3; c++) {
    				for (int r=0; r<3; r++) {
    					if (table[z][c][r] == iStr[i]) {
    						iNum[k] = z;
    						iNum[k+1] = c;
    						iNum[k+2] = r;
    						k += 3;
    					}
    				}
    			}
    		}
    	}

    	char[] outStr = new char[iStr.length];

    	// read the coordinates back split into table, column and row thirds
    	for (int i=0; i<iStr.length; i++) {
    		// The first third supplies tables, the second columns, the third rows. This undoes the
    		// triple grouping done by encode.
    		iTable = iNum[i];
    		iCol = iNum[iStr.length + i];
    		iRow = iNum[(2 * iStr.length)+i];
    		outStr[i] = table[iTable][iCol][iRow];
    	}

    	return new String(outStr);
    }

    /**
     * Method to create a 3-dimensional tableau
     * Based on the rules of a Trifid cipher, the tableau is a 3x3x3 representation of a modified alphabet
     * The letters of the keyword take precedence and are placed first
     * The remaining letters of the alphabet are then mapped into the tableau
     * The 27 cells hold the 26 letters of the alphabet plus '.'.
     *
     * The keyword should be composed of all capital letters
     * @param keyword the keyword used to derive the tableau map for mapping letters to coordinates
     * @return char[][][] array
     */
    private char[][][] _makeTableau(String keyword) {
        char[][][] table;
        int x = 0;
        int row = 0;
        int col = 0;
        int j = 0;
        boolean dot_added = false;

        // Indexed as table[row][col][j]. Cells fill with col varying fastest, then j, then row.
        table = new char[3][3][3];
    	char[] keywordChars = keyword.toUpperCase().toCharArray();
    	int[] found = new int[26];

    	Arrays.fill(found, 0);

    	// Keyword symbols go first, each at most once. A repeated letter or a second '.' is
    	// skipped without moving the cursor.
    	for (int z=0; z < keywordChars.length; z++) {
    		x = keywordChars[z];

    		if (keywordChars[z] == empty) {
    			if (!dot_added) {
    				table[row][col][j] = empty;
    				dot_added = true;
    			} else {
        			continue;
    			}
    		} else if (found[x-65] == 0) {
				table[row][col][j] = keywordChars[z];
	    		found[x-65] = 1;

    		} else {
    			continue;
    		}

			// Moves the cursor: col 0..2, then j, then row. After all 27 cells are filled, row
			// reaches 3.
			if (col == 2) {
				col = 0;
				j += 1;
			} else {
				col += 1;
			}
			if (j == 3) {
				col = 0;
				j = 0;
				row = row +1;
			}
    	}

    	// Letters not in the keyword fill the remaining cells in A to Z order.
    	for (int i=65; i<91; i++) {

    		// if we didn't include the letter, add it to the end
    		if (found[i-65] == 0) {
    			table[row][col][j] = (char) i;
    			found[i-65] = 1;

    			if (col == 2) {
    				col = 0;
    				j += 1;
    			} else {
    				col += 1;
    			}
    			if (j == 3) {
    				col = 0;
    				j = 0;
    				row = row +1;
    			}
    		}
    	}

    	// fill the last cell with '.' when the keyword had none
    	if ((row == 2) && (col == 2) && (j == 2)) {
			table[2][2][2] = empty;
    	}

    	return table;
    }

}
