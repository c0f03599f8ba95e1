/*
 * Adds nothing to XTextWatcher: any edit in its field clears the linear result.
 */
package com.app.mathequationsolver.ui.maths;

public class X1TextWatcher extends XTextWatcher {

    public X1TextWatcher(EquationsFragment fragment) {
        super(fragment);
    }
}
