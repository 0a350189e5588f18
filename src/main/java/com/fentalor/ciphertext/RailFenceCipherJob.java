/*
 * Carries a rail count and input string for one cipher request; with the empty constructor they
 * stay 0 and null until set.
 */
package com.fentalor.ciphertext;

public class RailFenceCipherJob {

    private int rails;
    private String input;

    public RailFenceCipherJob() {}

    public RailFenceCipherJob(int rails, String input) {
        this.rails = rails;
        this.input = input;
    }

    public int getRails() { return rails; }
    public void setRails(int rails) {
        this.rails = rails;
    }

    public String getInput() { return input; }
    public void setInput(String input) {
        this.input = input;
    }
}
