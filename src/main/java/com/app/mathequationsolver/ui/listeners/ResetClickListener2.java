/*
 * Passes a click on the quadratic screen's Reset button to QuadraticFragment.resetInputs. It keeps
 * no state besides that fragment.
 */
package com.app.mathequationsolver.ui.listeners;

import android.view.View;

import com.app.mathequationsolver.ui.maths.QuadraticFragment;

/**
 * Empties the three fields and the roots when the Reset button is clicked.
 */
public class ResetClickListener2 implements View.OnClickListener {

    private final QuadraticFragment fragment;

    public ResetClickListener2(QuadraticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetInputs();
    }
}
