/*
 * Static helpers for the quadratic working. They reduce fractions to lowest terms as jqMath text,
 * round to six places, and compute a recursive long gcd.
 */
package com.app.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Number helpers for the quadratic working.
 */
public class MathUtils {

    private MathUtils() {
    }

    /**
     * Euclid's algorithm. Java's % keeps the dividend's sign, so the result can be negative:
     * gcd(4, -6) gives -2.
     */
    public static Long gcd(long p, long q) {
        // Stops once the remainder is zero: gcd(12, 18) goes to gcd(18, 12), then gcd(12, 6), then
        // gcd(6, 0), which gives 6. gcd(0, 0) gives 0.
        if (q == 0) {
            return p;
        }
        return gcd(q, p % q);
    }

    /**
     * Six places, half up, as the %f roots print: 1/3 gives 0.333333.
     */
    public static BigDecimal round(BigDecimal value) {
        return value.setScale(6, RoundingMode.HALF_UP);
    }

    /**
     * The whole-number fraction numerator/denominator in lowest terms, as jqMath markup: a whole
     * number alone, else {n}/{d} with the sign on the numerator. (1, -2) gives {-1}/{2}.
     */
    public static String toFraction(BigDecimal numerator, BigDecimal denominator) {
        // toBigInteger drops any fraction, so 1.5 counts as 1. Callers must pass whole values.
        BigInteger n = numerator.toBigInteger();
        BigInteger d = denominator.toBigInteger();
        BigInteger divisor = n.gcd(d);
        // BigInteger.gcd is never negative, so the divisor is negated to move a negative sign onto
        // the numerator. For (4, -6) the divisor is 2, negated to -2, which gives -2/3. A zero
        // denominator with a zero numerator makes the divisor 0, and divide then throws
        // ArithmeticException.
        if (d.signum() < 0) {
            divisor = divisor.negate();
        }
        n = n.divide(divisor);
        d = d.divide(divisor);
        // A denominator of 1 prints as a whole number: (0, -5) has divisor -5, which gives 0/1 and
        // so "0".
        if (d.equals(BigInteger.ONE)) {
            return n.toString();
        }
        return "{" + n + "}/{" + d + "}";
    }
}
