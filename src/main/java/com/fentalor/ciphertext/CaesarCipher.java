package com.fentalor.ciphertext;

public class CaesarCipher {

	/**
	 * Only these two direction values are accepted. Any other value throws
	 * IllegalArgumentException.
	 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	
	/**
	 * Obtain properties from a CaesarCipherJob and shift a string with them.
	 * 
	 * @param job The CaesarCipherJob to obtain the properties from
	 * @return The shifted String
	 */
	public String shift(CaesarCipherJob job) throws Exception {
		// fetch properties
		int shift = job.getShift();
		int direction = job.getDirection();
		String input = job.getInput();

		// execute task
		try {
			return this.shift(shift, direction, input);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	
	/**
	 * Shift a string, left or right, by a shift length.
	 * 
	 * @param shift The length to shift the string
	 * @param direction The direction to shift the string
	 * @param input The string to shift
	 * @return The shifted string
	 */
	public String shift(int shift, int direction, String input) throws IllegalArgumentException {
		// check direction
		if (direction != LEFT && direction != RIGHT) {
			throw new IllegalArgumentException("Direction is invalid");
		}
		
		// convert and strip input
		String filtered_input = input.toUpperCase(); 
		filtered_input = filtered_input.replaceAll("[^A-Z]", "");
		
		// check input
		if (filtered_input.length() == 0) {
			throw new IllegalArgumentException("Input is invalid");
		}
		
		// Input is upper-cased and stripped to A-Z, so spaces, digits and punctuation never reach
		// the output.
		char[] chars = filtered_input.toCharArray();
		
		// subtract off the shift "by 26s"
		while (shift > 25) {
			// Leaves shift at most 25, so one wrap below keeps letters in range. For example,
			// shift 30 becomes 4.
			shift -= 26;
		}
		
		for (int i=0; i<chars.length; i++) {
			// Left subtracts and wraps up by 26: 'B' shifted 3 gives 63, then 89, which is 'Y'.
			// Right adds and wraps down by 26: 'Y' shifted 3 gives 92, then 66, which is 'B'.
			int value = 0;
			
			// if the direction is left
			if (direction == LEFT) {
				// subtract from the value
				value = chars[i] - shift;
				
				// if the character is less than A
				if (value < 65) {
					// loop back into the Unicode scale
					value = 91 - (65 - value);
				}
			}
			
			// if the direction is right
			else if (direction == RIGHT) {
				// add to the value
				value = chars[i] + shift;

				// if the character is greater than Z
				if (value > 90) {
					// loop back into the Unicode scale
					value = value - 90 + 64;
				}
			}

			// alter the character
			chars[i] = (char) value;
		}

		return new String(chars);
	}
	
}
