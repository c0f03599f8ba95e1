/*
 * Passes a click on the linear screen's Reset button to EquationsFragment.clearInputs. It keeps no
 * state besides that fragment.
 */
package com.app.mathequationsolver.ui.maths;

import android.view.View;

/**
 * Empties the six fields and the result when the Reset button is clicked.
 */
public class ResetClickListener implements View.OnClickListener {

    private final EquationsFragment fragment;

    public ResetClickListener(EquationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearInputs();
    }
}
