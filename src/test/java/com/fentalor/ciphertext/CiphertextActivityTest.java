/*
 * Checks that each of the menu's fourteen labels starts its own screen class. Also checks that
 * after the list is narrowed by filter text, tapping a row still opens that row's screen.
 */
package com.fentalor.ciphertext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CiphertextActivityTest {

    @Test
    public void eachLabelOpensItsScreen() throws Exception {
        // Pairs of menu label and expected activity class name. Each label must match an entry in
        // the menu's string array, since open looks it up there.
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

    @Test
    public void theNarrowedListOpensTheTappedScreen() throws Exception {
        CiphertextActivity menu = Robolectric.buildActivity(CiphertextActivity.class).setup().get();
        ListView list = menu.getListView();
        list.setFilterText("Two");
        // The filter runs on its own thread and hands the narrowed list to the main one.
        for (int i = 0; i < 100 && list.getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Position 0 is the first row of the narrowed list, not of the full menu.
        shadowOf(list).performItemClick(0);
        assertEquals(TwosquareCipherActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
