package com.fentalor.ciphertext;

/**
 * Holds a keyword and input text. Neither setter validates, so either may be null.
 */
public class BeaufortCipherJob {

    private String keyword;
    private String input;

    public BeaufortCipherJob() {}

    public BeaufortCipherJob(String keyword, String input) {
        this.keyword = keyword;
        this.input = input;
    }

    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getInput() { return input; }
    public void setInput(String input) {
        this.input = input;
    }
}
