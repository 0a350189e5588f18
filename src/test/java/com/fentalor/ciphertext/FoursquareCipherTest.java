/*
 * Checks the Four-square screen and its rules: padding of odd-length text, J merged into I, and
 * which of the text or the two keywords each error message names.
 */
package com.fentalor.ciphertext;

import static com.fentalor.ciphertext.Screens.fails;
import static com.fentalor.ciphertext.Screens.open;
import static com.fentalor.ciphertext.Screens.roundTrip;
import static com.fentalor.ciphertext.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoursquareCipherTest {

    @Test
    public void screenEncodesAndDecodes() throws Exception {
        Activity screen = open("Four-square");
        type(screen, R.id.editKeyword1, "EXAMPLE");
        type(screen, R.id.editKeyword2, "KEYWORD");
        // The 18 letters form nine pairs, so no padding is needed.
        roundTrip(screen, "help me obi wan kenobi", "FYNFNEHWBXAFFOKHMD", "HELPMEOBIWANKENOBI");
    }

    @Test
    public void rules() {
        FoursquareCipher cipher = new FoursquareCipher();
        // An odd last letter takes an X; J counts as I.
        assertEquals("XKAV", cipher.encode("EXAMPLE", "KEYWORD", "abc"));
        assertEquals("ABCX", cipher.decode("EXAMPLE", "KEYWORD", "XKAV"));
        // The keywords differ only by J and I, and so do the texts, so both calls must give the
        // same output.
        assertEquals(cipher.encode("JAM", "KEYWORD", "ji"), cipher.encode("IAM", "KEYWORD", "ii"));
        // A three-letter ciphertext cannot be split into pairs, and decode refuses it.
        fails("Input is invalid", () -> cipher.decode("EXAMPLE", "KEYWORD", "ABC"));
        fails("Input is invalid", () -> cipher.encode("EXAMPLE", "KEYWORD", "123"));
        // Each bad keyword is named by its position, 1 or 2.
        fails("Keyword 1 is invalid", () -> cipher.encode("1", "KEYWORD", "abc"));
        fails("Keyword 2 is invalid", () -> cipher.decode("EXAMPLE", "2", "ab"));
    }
}
