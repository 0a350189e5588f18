/*
 * Checks the rail fence screen, which does nothing until a rail count is typed. Then checks the
 * cipher's zigzag order and its one-rail and zero-rail cases.
 */
package com.fentalor.ciphertext;

import static com.fentalor.ciphertext.Screens.fails;
import static com.fentalor.ciphertext.Screens.open;
import static com.fentalor.ciphertext.Screens.roundTrip;
import static com.fentalor.ciphertext.Screens.type;
import static org.junit.Assert.assertEquals;
import static com.fentalor.ciphertext.Screens.click;
import static com.fentalor.ciphertext.Screens.text;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RailFenceCipherTest {

    @Test
    public void screenEncodesAndDecodes() throws Exception {
        Activity screen = open("Rail Fence");
        type(screen, R.id.editInput, "abc");
        click(screen, R.id.btnEncode);
        // No rail count is set yet, so encode leaves the output empty.
        assertEquals("", text(screen, R.id.editOutput));
        type(screen, R.id.editRails, "3");
        roundTrip(screen, "We are discovered. Flee at once", "WECRLTEERDSOEEFEAOCAIVDEN",
                "WEAREDISCOVEREDFLEEATONCE");
    }

    @Test
    public void rules() {
        RailFenceCipher cipher = new RailFenceCipher();
        // Four rails zigzag over rows 0, 1, 2, 3, 2, 1. HELLOWORLD falls as HO on row 0, EWR on
        // row 1, LOL on row 2 and LD on row 3, and the rows are then read in order.
        assertEquals("HOEWRLOLLD", cipher.encode(4, "Hello World"));
        assertEquals("HELLOWORLD", cipher.decode(4, "HOEWRLOLLD"));
        // One rail keeps the letter order and only raises the case.
        assertEquals("HELLO", cipher.encode(1, "hello"));
        fails("Rails is invalid", () -> cipher.encode(0, "abc"));
        fails("Input is invalid", () -> cipher.decode(2, "123"));
    }
}
