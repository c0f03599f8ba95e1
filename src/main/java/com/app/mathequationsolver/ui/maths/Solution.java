/*
 * Bundles the text to display with x and y as strings that are already formatted, in final fields
 * set once by the constructor.
 */
package com.app.mathequationsolver.ui.maths;

/**
 * The working (or a message) with the values of x and y; x and y are null when there is no unique
 * solution.
 */
public class Solution {

    public final String text;
    public final String x;
    public final String y;

    public Solution(String text, String x, String y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }
}
