package com.fentalor.ciphertext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CiphertextActivityTest {

    @Test
    public void eachLabelOpensItsScreen() throws Exception {
        String[][] screens = {
            {"Beale", "BealeCipherActivity"}, {"Beaufort", "BeaufortCipherActivity"},
            {"Bifid", "BifidCipherActivity"}, {"Book", "BookCipherActivity"},
            {"Caesar", "CaesarCipherActivity"},
            {"Columnar Transposition", "ColumnarTranspositionCipherActivity"},
            {"Four-square", "FoursquareCipherActivity"}, {"Playfair", "PlayfairCipherActivity"},
            {"Rail Fence", "RailFenceCipherActivity"},
            {"Simple Substitution", "SimpleSubCipherActivity"},
            {"Trithemius", "TrithemiusCipherActivity"}, {"Trifid", "TrifidCipherActivity"},
            {"Two-square", "TwosquareCipherActivity"}, {"Vigenère", "VigenereCipherActivity"},
        };
        for (String[] screen : screens) {
            assertEquals(screen[1], Screens.open(screen[0]).getClass().getSimpleName());
        }
    }
}
