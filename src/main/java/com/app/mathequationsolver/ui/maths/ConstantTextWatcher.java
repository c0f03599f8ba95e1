/*
 * Adds nothing to XTextWatcher: any edit in its field clears the linear result.
 */
package com.app.mathequationsolver.ui.maths;

public class ConstantTextWatcher extends XTextWatcher {

    public ConstantTextWatcher(EquationsFragment fragment) {
        super(fragment);
    }
}
