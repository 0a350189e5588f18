/*
 * Checks the Bifid screen with a full 25-letter square as its keyword. Then checks that J merges
 * into I, and that non-letters in either the keyword or the text are refused.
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
public class BifidCipherTest {

    @Test
    public void screenEncodesAndDecodes() throws Exception {
        Activity screen = open("Bifid");
        type(screen, R.id.editKeyword, "BGWKZQPNDSIOAXEFCLUMTHYVR");
        // Spaces are dropped and letters come back in upper case, so decoding gives FLEEATONCE.
        roundTrip(screen, "flee at once", "UAEOLWRINS", "FLEEATONCE");
    }

    @Test
    public void rules() {
        BifidCipher cipher = new BifidCipher();
        // J counts as I in the keyword and the text.
        assertEquals("LQOEVYCEYNYVRYCLGU", cipher.encode("KEYWORD", "Jump over the lazy dog"));
        assertEquals("IUMPOVERTHELAZYDOG", cipher.decode("KEYWORD", "LQOEVYCEYNYVRYCLGU"));
        // The two keywords differ only by J against I, so they must build the same square and give
        // the same output.
        assertEquals(cipher.encode("jam", "ice"), cipher.encode("iam", "ice"));
        fails("Input is invalid", () -> cipher.encode("key", "123"));
        fails("Keyword is invalid", () -> cipher.decode("123", "abc"));
    }
}
