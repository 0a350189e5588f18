/*
 * Checks the Beaufort screen with a long keyword, then the cipher's known results and its two
 * error messages.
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
public class BeaufortCipherTest {

    @Test
    public void screenEncodesAndDecodes() throws Exception {
        Activity screen = open("Beaufort");
        type(screen, R.id.editKeyword, "FORTIFICATION");
        roundTrip(screen, "defend the east wall of the castle", "CKMPVCPVWPIWUJOGIUAPVWRIWUUK",
                "DEFENDTHEEASTWALLOFTHECASTLE");
    }

    @Test
    public void rules() {
        BeaufortCipher cipher = new BeaufortCipher();
        // Each output letter is the keyword letter minus the input letter, mod 26, with the
        // keyword repeating. For example, k (10) minus h (7) gives D (3), and k (10) minus l (11)
        // wraps from -1 to Z (25).
        assertEquals("DANZQ", cipher.encode("key", "hello"));
        // The same subtraction undoes itself, so k (10) minus D (3) gives back H (7).
        assertEquals("HELLO", cipher.decode("key", "DANZQ"));
        fails("Input is invalid", () -> cipher.encode("key", "123"));
        fails("Keyword is invalid", () -> cipher.decode("123", "abc"));
    }
}
