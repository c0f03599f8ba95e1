/*
 * Checks MainActivity's screen switching from start to finish. It starts the activity, fills a
 * menu through onCreateOptionsMenu, and clicks menu items with Screens.open to check which
 * fragment is then in the container. It also checks the rate-me text and that both calculator
 * screens hold an AdView.
 */
package com.app.mathequationsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.TextView;

import com.app.mathequationsolver.ui.maths.EquationsFragment;
import com.app.mathequationsolver.ui.maths.QuadraticFragment;
import com.app.mathequationsolver.ui.maths.RateMeFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnLinearScreenAndMenuSwitchesScreens() {
        MainActivity activity = Screens.start();
        assertTrue(Screens.shown(activity) instanceof EquationsFragment);

        // RoboMenu starts empty, so the size of 3 comes only from inflating R.menu.main.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(3, menu.size());

        // Each open clicks an item and waits for the pending transaction, so the order of clicks
        // here also covers switching away from each screen.
        assertTrue(Screens.open(activity, R.id.menu_quadratic) instanceof QuadraticFragment);
        assertTrue(Screens.open(activity, R.id.menu_rateme) instanceof RateMeFragment);
        assertTrue(Screens.open(activity, R.id.menu_linear) instanceof EquationsFragment);
    }

    @Test
    public void rateMeShowsItsText() {
        MainActivity activity = Screens.start();
        // The rate-me fragment's root view is itself the TextView.
        TextView text = (TextView) Screens.open(activity, R.id.menu_rateme).getView();
        assertEquals(activity.getString(R.string.rateme_text), text.getText().toString());
    }

    @Test
    public void eachCalculatorScreenHasTheAdBanner() {
        MainActivity activity = Screens.start();
        // Only the type is checked; the AdView here loads nothing.
        assertTrue(((EquationsFragment) Screens.shown(activity)).adView instanceof AdView);
        QuadraticFragment quadratic = (QuadraticFragment) Screens.open(activity, R.id.menu_quadratic);
        assertTrue(quadratic.getView().findViewById(R.id.adView) instanceof AdView);
    }
}
