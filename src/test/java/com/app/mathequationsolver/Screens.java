/*
 * Helpers that the test classes share. start runs MainActivity through its lifecycle up to
 * visible, shown waits for pending fragment transactions and reads the container, and open clicks
 * a menu item before calling shown. page reads what a WebView last loaded.
 */
package com.app.mathequationsolver;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

/** Starts the app as Android does and opens its screens through the options menu. */
final class Screens {

    private Screens() {
    }

    static MainActivity start() {
        // setup takes the activity through create, start, resume and visible, so onCreate has
        // already added the first screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment shown(MainActivity activity) {
        // Fragment commits run later on the main looper. Without this idle the container would
        // still hold the old fragment, or none at all.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static Fragment open(MainActivity activity, int menuItemId) {
        shadowOf(activity).clickMenuItem(menuItemId);
        return shown(activity);
    }

    /** The last page loaded into a WebView. */
    static String page(WebView view) {
        // Only pages loaded with loadDataWithBaseURL are seen here.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }
}
