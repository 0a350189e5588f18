/*
 * Checks the Beale screen end to end, then the cipher's rules against a nine-word book built in
 * memory, where each letter stands for the number of a word that starts with it.
 */
package com.fentalor.ciphertext;

import static com.fentalor.ciphertext.Screens.fails;
import static com.fentalor.ciphertext.Screens.open;
import static com.fentalor.ciphertext.Screens.roundTrip;
import static com.fentalor.ciphertext.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class BealeCipherTest {

    @Test
    public void screenEncodesAndDecodes() throws Exception {
        roundTrip(open("Beale"), "Fold", "69 7 2 45", "FOLD");
    }

    @Test
    public void rules() throws Exception {
        BealeCipher cipher = new BealeCipher();
        // The book's words are numbered from When as 1 to dog as 9. F picks fox (4), O picks over
        // (6), L picks lazy (8) and D picks dog (9).
        assertEquals("4 6 8 9", cipher.encode(book(), "Fold"));
        // No word begins with E or Z, so each of them encodes as 0.
        assertEquals("4 0 0", cipher.encode(book(), "Fez"));
        // Neither 0 nor 12 names a word in the book, so each decodes as a question mark.
        assertEquals("FOLD??", cipher.decode(book(), "4 6 8 9 0 12"));
        assertThrows(NumberFormatException.class, () -> cipher.decode(book(), "4 x"));
        fails("Book is null", () -> cipher.encode(null, "abc"));
        fails("Book is invalid", () -> cipher.decode(new Book("Title"), "1"));
        fails("Input is invalid", () -> cipher.encode(book(), "123"));
        fails("Input is invalid", () -> cipher.decode(book(), "!!"));
    }

    private static Book book() throws Exception {
        String text = "When the quick fox\n\njumps over a lazy dog\n";
        return new Book("Example", new ByteArrayInputStream(text.getBytes("UTF-8")));
    }
}
