/*
 * Plain holder that carries two keywords and text from a click handler to the background task. The
 * cipher reads them through the getters, using keyword1 for the upper-right square and keyword2
 * for the lower-left.
 */
package com.fentalor.ciphertext;

/**
 * Holds two keywords and input text. No setter validates, so any of them may be null.
 */
public class FoursquareCipherJob {

    private String keyword1;
    private String keyword2;
    private String input;

    /**
     * Leaves all three fields null until the setters run.
     */
    public FoursquareCipherJob() {}

    public FoursquareCipherJob(String keyword1, String keyword2, String input) {
        this.keyword1 = keyword1;
        this.keyword2 = keyword2;
        this.input = input;
    }

    public String getKeyword1() { return keyword1; }
    public void setKeyword1(String keyword1) {
        this.keyword1 = keyword1;
    }

    public String getKeyword2() { return keyword2; }
    public void setKeyword2(String keyword2) {
        this.keyword2 = keyword2;
    }

    public String getInput() { return input; }
    public void setInput(String input) {
        this.input = input;
    }
}
