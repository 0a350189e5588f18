package com.fentalor.ciphertext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts a screen from the menu as the launcher and a user do, and runs its tasks.
 */
final class Screens {

    /** Starts the menu, clicks the label and returns the screen that the click starts. */
    static Activity open(String label) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CiphertextActivity menu = Robolectric.buildActivity(CiphertextActivity.class).setup().get();
        String[] labels = menu.getResources().getStringArray(R.array.ciphers_array);
        shadowOf(menu.getListView()).performItemClick(Arrays.asList(labels).indexOf(label));
        Intent next = shadowOf(menu).getNextStartedActivity();
        Class<? extends Activity> screen =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the button and lets its task finish. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text, encodes it, checks the output, decodes it and checks the input field. */
    static void roundTrip(Activity screen, String input, String encoded, String decoded) {
        type(screen, R.id.editInput, input);
        click(screen, R.id.btnEncode);
        assertEquals(encoded, text(screen, R.id.editOutput));
        click(screen, R.id.btnDecode);
        assertEquals(decoded, text(screen, R.id.editInput));
    }

    static void fails(String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, call).getMessage());
    }
}
