/*
 * Drives seven cipher screens through the menu, typing into their fields and clicking their
 * buttons, and checks each encode and decode round trip. Also checks three other cases. A screen
 * missing a needed field leaves its output untouched and shows nothing. A failing cipher shows a
 * toast and empties the target field. Send offers only the output text through a share chooser.
 */
package com.fentalor.ciphertext;

import static com.fentalor.ciphertext.Screens.click;
import static com.fentalor.ciphertext.Screens.open;
import static com.fentalor.ciphertext.Screens.roundTrip;
import static com.fentalor.ciphertext.Screens.text;
import static com.fentalor.ciphertext.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The seven screens of the first commit, each started from the menu, and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class CipherScreensTest {

    @Test
    public void book() throws Exception {
        // The Book screen drops the punctuation and gives the words back in lower case, so the
        // round trip ends in "the keeper".
        roundTrip(open("Book"), "The keeper!", "1 3", "the keeper");
    }

    @Test
    public void caesar() throws Exception {
        Activity screen = open("Caesar");
        type(screen, R.id.editShift, "3");
        ((Spinner) screen.findViewById(R.id.spDirection)).setSelection(1);
        // The second direction shifts forward, so H plus 3 gives K.
        roundTrip(screen, "Hello", "KHOOR", "HELLO");
    }

    @Test
    public void simpleSubstitution() throws Exception {
        Activity screen = open("Simple Substitution");
        type(screen, R.id.editKeyword, "zebra");
        roundTrip(screen, "hello", "FAJJM", "HELLO");
    }

    @Test
    public void trifid() throws Exception {
        Activity screen = open("Trifid");
        type(screen, R.id.editKeyword, "felix");
        roundTrip(screen, "hello", "GXQFB", "HELLO");
    }

    @Test
    public void trithemius() throws Exception {
        // The shift grows by one per letter: h plus 0 is H, e plus 1 is F, l plus 2 is N, l plus 3
        // is O and o plus 4 is S.
        roundTrip(open("Trithemius"), "hello", "HFNOS", "HELLO");
    }

    @Test
    public void twosquare() throws Exception {
        Activity screen = open("Two-square");
        type(screen, R.id.editKeyword1, "example");
        type(screen, R.id.editKeyword2, "keyword");
        roundTrip(screen, "help me", "HECMXW", "HELPME");
    }

    @Test
    public void vigenere() throws Exception {
        Activity screen = open("Vigenère");
        type(screen, R.id.editKeyword, "lemon");
        // Each input letter is added to a keyword letter, so a plus l gives L and t plus e gives
        // X.
        roundTrip(screen, "attack at dawn", "LXFOPVEFRNHR", "ATTACKATDAWN");
    }

    @Test
    public void emptyFieldStartsNothing() throws Exception {
        Activity vigenere = open("Vigenère");
        type(vigenere, R.id.editInput, "abc");
        click(vigenere, R.id.btnEncode);
        Activity caesar = open("Caesar");
        type(caesar, R.id.editInput, "abc");
        click(caesar, R.id.btnEncode);
        Activity book = open("Book");
        type(book, R.id.editOutput, "1");
        type(book, R.id.editInput, "");
        click(book, R.id.btnEncode);
        assertEquals("", text(vigenere, R.id.editOutput) + text(caesar, R.id.editOutput));
        // The old output is kept, not cleared, unlike the failure case in the next test.
        assertEquals("1", text(book, R.id.editOutput));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(book.findViewById(R.id.btnDecode).isEnabled());
    }

    @Test
    public void badInputShowsToastAndClearsTarget() throws Exception {
        Activity vigenere = open("Vigenère");
        type(vigenere, R.id.editKeyword, "key");
        type(vigenere, R.id.editOutput, "old");
        type(vigenere, R.id.editInput, "123");
        // The keyword is set, so the cipher runs and rejects the digit-only input. The old output
        // must then be gone, and encode must be usable again.
        click(vigenere, R.id.btnEncode);
        assertEquals("Unable to encode string.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(vigenere, R.id.editOutput));
        assertTrue(vigenere.findViewById(R.id.btnEncode).isEnabled());

        Activity book = open("Book");
        type(book, R.id.editInput, "old");
        type(book, R.id.editOutput, "one two");
        // Decoding "one two" fails, so decode's target, the input field, is the one cleared.
        click(book, R.id.btnDecode);
        assertEquals("Unable to decode string.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(book, R.id.editInput));
    }

    @Test
    public void sendSharesOutputOnly() throws Exception {
        Activity screen = open("Trithemius");
        // With the output field empty, Send must start no activity.
        click(screen, R.id.btnSend);
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.editOutput, "HFNOS");
        click(screen, R.id.btnSend);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send ciphertext with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent as an extra, and only the output text travels
        // in it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("HFNOS", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
