/*
 * Shows one calculator screen at a time in the R.id.container slot and swaps screens from the
 * options menu. onCreate sets the layout and, on a fresh start only, puts the linear-equations
 * screen in the slot. Every menu pick builds a new fragment and hands it to showScreen, which
 * replaces whatever the slot holds.
 */
package com.app.mathequationsolver;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.mathequationsolver.ui.maths.EquationsFragment;
import com.app.mathequationsolver.ui.maths.QuadraticFragment;
import com.app.mathequationsolver.ui.maths.RateMeFragment;

/**
 * The launcher: one container that shows the linear-equations screen first, and an options menu
 * that switches between the three screens.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On a recreate, such as after rotation, the fragment manager puts back the fragment that
        // was showing, so adding one here too would throw away the user's screen.
        if (savedInstanceState == null) {
            showScreen(new EquationsFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_linear) {
            showScreen(new EquationsFragment());
        } else if (id == R.id.menu_quadratic) {
            showScreen(new QuadraticFragment());
        } else if (id == R.id.menu_rateme) {
            showScreen(new RateMeFragment());
        } else {
            // Ids other than the three screens go to the superclass, whose result is returned as
            // is; the three known picks return true to mark the item handled.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showScreen(Fragment fragment) {
        // replace removes the current screen, so only one is ever attached. Nothing is added to
        // the back stack, so Back does not return to the previous screen. commit runs later on the
        // main thread, not before this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
