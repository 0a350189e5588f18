package com.fentalor.ciphertext;

import static com.fentalor.ciphertext.Screens.open;
import static com.fentalor.ciphertext.Screens.roundTrip;
import static com.fentalor.ciphertext.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Caesar decode undoes encode and wraps shifts by 26; Two-square finds J in the I cell.
 */
@RunWith(RobolectricTestRunner.class)
public class CaesarTwosquareRulesTest {

    @Test
    public void decodeUndoesEncodeAndLettersWrap() throws Exception {
        Activity caesar = open("Caesar");
        type(caesar, R.id.editShift, "30");
        roundTrip(caesar, "Hello", "DAHHK", "HELLO");
        assertEquals("HELLO", new CaesarCipher().shift(26, CaesarCipher.RIGHT, "hello"));

        TwosquareCipher twosquare = new TwosquareCipher();
        assertEquals("HVAQ", twosquare.encode("example", "keyword", "jump"));
        assertEquals("IUMP", twosquare.decode("example", "keyword", "HVAQ"));
        // The keyword puts J in the shared cell: the text's I finds it, and decode gives J.
        assertEquals("JCEX", twosquare.decode("jam", "keyword",
                twosquare.encode("jam", "keyword", "ice")));
    }
}
