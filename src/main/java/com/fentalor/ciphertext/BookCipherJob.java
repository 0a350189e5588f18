/*
 * Bundles one Book and one input string into a single value read back through getters. The
 * no-argument constructor leaves both null until the setters run.
 */
package com.fentalor.ciphertext;

/**
 * Holds a book and input text. Neither setter validates, so either may be null.
 */
public class BookCipherJob {

    private Book book;
    private String input;

    public BookCipherJob() {}

    public BookCipherJob(Book book, String input) {
        this.book = book;
        this.input = input;
    }

    public Book getBook() { return book; }
    public void setBook(Book book) {
        this.book = book;
    }

    public String getInput() { return input; }
    public void setInput(String input) {
        this.input = input;
    }
}
