/*
 * Encodes and decodes text with a repeating keyword, one letter at a time. Each output letter is
 * the key letter minus the text letter, mod 26. The job overloads unwrap a BeaufortCipherJob and
 * wrap any failure in a plain Exception.
 */
package com.fentalor.ciphertext;

/**
 * Beaufort cipher over A-Z only. Non-letters are dropped and output is upper case.
 */
public class BeaufortCipher {
	public String encode(BeaufortCipherJob job) throws Exception {
		String keyword = job.getKeyword();
		String input = job.getInput();
		
		try {
			return(encode(keyword, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	public String encode(String keyword, String input) throws IllegalArgumentException {
		// A null input throws NullPointerException here, not IllegalArgumentException.
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","");
		
		if(cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		if(keyword.toUpperCase().replaceAll("[^A-Z]","").length() == 0) {
			throw new IllegalArgumentException("Keyword is invalid");
		}
		
		char[] inputChars = cleanInput.toCharArray();
		// Cleaned the same way as in the check above, so the array is never empty and the modulo
		// below never divides by zero.
		char[] keywordChars = keyword.toUpperCase().replaceAll("[^A-Z]","").toCharArray();
		
		char[] outputChars = new char[inputChars.length];
		
		for(int i = 0; i < inputChars.length; i++) {
			// Repeats the keyword across the input: "KEY" over five letters gives KEYKE.
			char key = keywordChars[i % keywordChars.length];
			
			// Key minus text, wrapped into 0-25: key F with D gives C.
			outputChars[i] = (char)(((key - inputChars[i] + 26) % 26) + 65);
		}
		
		// Applying it twice returns the text: with key F, the letter C gives D, and D gives C
		// again.
		return new String(outputChars);
	}
	
	public String decode(BeaufortCipherJob job) throws Exception {
		String keyword = job.getKeyword();
		String input = job.getInput();
		
		try {
			return(decode(keyword, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	// Beaufort is its own inverse, so decoding is the same operation as encoding.
	public String decode(String keyword, String input) throws IllegalArgumentException {
		return encode(keyword, input);
	}
}
