/*
 * Adds nothing to XTextWatcher: any edit in its field clears the linear result.
 */
package com.app.mathequationsolver.ui.maths;

public class C1TextWatcher extends XTextWatcher {

    public C1TextWatcher(EquationsFragment fragment) {
        super(fragment);
    }
}
