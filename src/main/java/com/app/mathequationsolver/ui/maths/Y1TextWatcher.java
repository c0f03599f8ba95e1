/*
 * Adds nothing to XTextWatcher: any edit in its field clears the linear result.
 */
package com.app.mathequationsolver.ui.maths;

public class Y1TextWatcher extends XTextWatcher {

    public Y1TextWatcher(EquationsFragment fragment) {
        super(fragment);
    }
}
