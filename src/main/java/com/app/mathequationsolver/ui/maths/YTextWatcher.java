/*
 * Adds nothing to XTextWatcher: any edit in its field clears the linear result.
 */
package com.app.mathequationsolver.ui.maths;

public class YTextWatcher extends XTextWatcher {

    public YTextWatcher(EquationsFragment fragment) {
        super(fragment);
    }
}
