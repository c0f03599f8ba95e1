/*
 * Holds one linear equation's three coefficients as unchangeable fields. Value equality lets two
 * equations entered the same way be found equal, and toString gives the form shown in the working.
 */
package com.app.mathequationsolver.ui.maths;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * One linear equation xCoef·x + yCoef·y = constant.
 */
public class Equation {

    public final BigDecimal xCoef;
    public final BigDecimal yCoef;
    public final BigDecimal constant;

    public Equation(BigDecimal xCoef, BigDecimal yCoef, BigDecimal constant) {
        this.xCoef = xCoef;
        this.yCoef = yCoef;
        this.constant = constant;
    }

    // BigDecimal.equals, as solve() compares coefficients: 2 and 2.0 differ.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Equation)) {
            return false;
        }
        Equation other = (Equation) o;
        // All three coefficients must be non-null here; a null field makes equals throw a
        // NullPointerException.
        return xCoef.equals(other.xCoef) && yCoef.equals(other.yCoef) && constant.equals(other.constant);
    }

    @Override
    public int hashCode() {
        // Objects.hash uses BigDecimal.hashCode, which also depends on scale, so the hash agrees
        // with equals: 2 and 2.0 hash differently.
        return Objects.hash(xCoef, yCoef, constant);
    }

    // For example 2x + -3y = 8 prints as 2x -3y = 8.
    @Override
    public String toString() {
        // Only "+ -" is rewritten, so a negative constant is kept: 1x + 1y = -2 prints unchanged.
        return (xCoef + "x + " + yCoef + "y = " + constant).replace("+ -", "-");
    }
}
