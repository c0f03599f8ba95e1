/*
 * Passes a click on the quadratic screen's Solve button to QuadraticFragment.solve. It keeps no
 * state besides that fragment.
 */
package com.app.mathequationsolver.ui.listeners;

import android.view.View;

import com.app.mathequationsolver.ui.maths.QuadraticFragment;

/**
 * Solves the quadratic equation when the Solve button is clicked.
 */
public class SolveClickListener2 implements View.OnClickListener {

    private final QuadraticFragment fragment;

    public SolveClickListener2(QuadraticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.solve();
    }
}
