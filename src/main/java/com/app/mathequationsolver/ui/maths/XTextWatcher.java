/*
 * Calls EquationsFragment.clearResult from onTextChanged on every edit of the watched field. The
 * before and after callbacks do nothing.
 */
package com.app.mathequationsolver.ui.maths;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the shown result whenever the watched field changes, so an answer never stands beside
 * changed inputs. The watchers of the other five fields extend this one.
 */
public class XTextWatcher implements TextWatcher {

    private final EquationsFragment fragment;

    public XTextWatcher(EquationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also runs for setText calls made by code, not only for typing. The new text itself
        // is never read.
        fragment.clearResult();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
