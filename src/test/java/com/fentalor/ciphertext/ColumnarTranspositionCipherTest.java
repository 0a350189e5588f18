/*
 * Checks the columnar transposition screen and its rules: X padding, the reading order of equal
 * keyword letters, and the rejection of a bad text or keyword.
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
public class ColumnarTranspositionCipherTest {

    @Test
    public void screenEncodesAndDecodes() throws Exception {
        Activity screen = open("Columnar Transposition");
        type(screen, R.id.editKeyword, "ZEBRAS");
        // The 25 letters are padded with five X to reach 30, which fills five rows of six keyword
        // columns.
        roundTrip(screen, "We are discovered. Flee at once", "EVLNXACDTXESEAXROFOXDEECXWIREE",
                "WEAREDISCOVEREDFLEEATONCEXXXXX");
    }

    @Test
    public void rules() {
        ColumnarTranspositionCipher cipher = new ColumnarTranspositionCipher();
        // Equal keyword letters are read left to right.
        assertEquals("ADBECF", cipher.encode("aab", "abcdef"));
        assertEquals("ABCDEF", cipher.decode("aab", "ADBECF"));
        // Seven letters do not fill whole rows of six, and decode refuses them.
        fails("Input is invalid", () -> cipher.decode("ZEBRAS", "ABCDEFG"));
        fails("Input is invalid", () -> cipher.encode("key", "123"));
        fails("Keyword is invalid", () -> cipher.decode("123", "abc"));
    }
}
