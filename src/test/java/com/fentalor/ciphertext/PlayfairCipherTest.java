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
public class PlayfairCipherTest {

    @Test
    public void screenEncodesAndDecodes() throws Exception {
        Activity screen = open("Playfair");
        type(screen, R.id.editKeyword, "playfair example");
        roundTrip(screen, "Hide the gold in the tree stump", "BMODZBXDNABEKUDMUIXMMOUVIF",
                "HIDETHEGOLDINTHETREXESTUMP");
    }

    @Test
    public void rules() {
        PlayfairCipher cipher = new PlayfairCipher();
        // A doubled letter takes an X after the first, and a last single letter takes an X.
        assertEquals("HELXLO", cipher.decode("key", cipher.encode("key", "hello")));
        // J counts as I in the keyword and the text.
        assertEquals(cipher.encode("jam", "ji"), cipher.encode("iam", "ii"));
        fails("Input is invalid", () -> cipher.decode("key", "ABC"));
        fails("Input is invalid", () -> cipher.encode("key", "123"));
        fails("Keyword is invalid", () -> cipher.decode("123", "ab"));
    }
}
