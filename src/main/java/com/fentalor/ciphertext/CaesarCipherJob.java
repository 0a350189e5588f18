/*
 * Bundles a shift, a direction and an input string into one value read back through getters. The
 * no-argument constructor leaves shift and direction at 0 and input null. The int values are
 * stored and returned exactly as given.
 */
package com.fentalor.ciphertext;

/**
 * Holds a shift, a direction and input text. No setter validates, so the shift may be zero or
 * negative, the direction any value and the input null.
 */
public class CaesarCipherJob {

    private int shift;
    private int direction;
    private String input;

    public CaesarCipherJob() {}

    public CaesarCipherJob(int shift, int direction, String input) {
        this.shift = shift;
        this.direction = direction;
        this.input = input;
    }

    public int getShift() { return shift; }
    public void setShift(int shift) {
        this.shift = shift;
    }

    public int getDirection() { return direction; }
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getInput() { return input; }
    public void setInput(String input) {
        this.input = input;
    }
}
