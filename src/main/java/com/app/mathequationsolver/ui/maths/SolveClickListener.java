/*
 * Passes a click on the linear screen's Solve button to EquationsFragment.solve. It keeps no state
 * besides that fragment.
 */
package com.app.mathequationsolver.ui.maths;

import android.view.View;

/**
 * Solves the pair of equations when the Solve button is clicked.
 */
public class SolveClickListener implements View.OnClickListener {

    private final EquationsFragment fragment;

    public SolveClickListener(EquationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.solve();
    }
}
