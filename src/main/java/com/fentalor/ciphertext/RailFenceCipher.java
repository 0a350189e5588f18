/*
 * Encodes and decodes the rail fence cipher. The job overloads unpack a RailFenceCipherJob and
 * rewrap failures in a plain Exception. The string overloads check the rail count, strip the text
 * to letters, then visit positions rail by rail using _railOf. Encode copies letters out in that
 * order and decode writes them back in the same order, so the two undo each other for the same
 * rail count.
 */
package com.fentalor.ciphertext;

/**
 * Rail fence cipher over A-Z only. Non-letters are dropped and output is upper case.
 */
public class RailFenceCipher {
	public String encode(RailFenceCipherJob job) throws Exception {
		int rails = job.getRails();
		String input = job.getInput();
		
		try {
			return(encode(rails, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	public String encode(int rails, String input) throws IllegalArgumentException {
		// With zero or fewer rails the rail loop would never run and the output would be left
		// unfilled, so such counts are rejected before the text is read.
		if(rails < 1) {
			throw new IllegalArgumentException("Rails is invalid");
		}
		
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","");
		
		if(cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		char[] inputChars = cleanInput.toCharArray();
		char[] outputChars = new char[inputChars.length];
		int cur = 0;
		
		// Reads the zigzag rail by rail: "ABCDE" on 2 rails puts ACE on the top rail and BD
		// below, giving ACEBD.
		for(int rail = 0; rail < rails; rail++) {
			for(int i = 0; i < inputChars.length; i++) {
				// _railOf is recomputed for each position on every rail pass, so the work grows
				// with the number of rails times the text length.
				if(_railOf(i, rails) == rail) {
					outputChars[cur] = inputChars[i];
					cur++;
				}
			}
		}
		
		return new String(outputChars);
	}
	
	public String decode(RailFenceCipherJob job) throws Exception {
		int rails = job.getRails();
		String input = job.getInput();
		
		try {
			return(decode(rails, input));
		} catch(Exception e) {
			throw new Exception(e);
		}
	}
	
	public String decode(int rails, String input) throws IllegalArgumentException {
		if(rails < 1) {
			throw new IllegalArgumentException("Rails is invalid");
		}
		
		String cleanInput = input.toUpperCase().replaceAll("[^A-Z]","");
		
		if(cleanInput.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		char[] inputChars = cleanInput.toCharArray();
		char[] outputChars = new char[inputChars.length];
		int cur = 0;
		
		// Walks the positions in the same rail-by-rail order as encode and puts each
		// ciphertext letter back where it came from: ACEBD on 2 rails gives ABCDE.
		for(int rail = 0; rail < rails; rail++) {
			for(int i = 0; i < inputChars.length; i++) {
				if(_railOf(i, rails) == rail) {
					outputChars[i] = inputChars[cur];
					cur++;
				}
			}
		}
		
		return new String(outputChars);
	}
	
	/**
	 * Rail of the letter at position i. The zigzag repeats every 2*(rails-1) letters, so on 3
	 * rails positions 0 to 5 sit on rails 0,1,2,1,0,1.
	 */
	private int _railOf(int i, int rails) {
		if(rails == 1) { // one rail leaves the text as it is
			return 0;
		}
		
		int cycle = 2 * (rails - 1);
		int pos = i % cycle;
		
		// Past the bottom rail the count turns back: on 3 rails the cycle is 4, so pos 3 gives 4 -
		// 3 = rail 1.
		return (pos < rails) ? pos : (cycle - pos);
	}
}
