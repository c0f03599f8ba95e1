/*
 * Drives the quadratic screen under Robolectric after opening it from the menu. It types a, b and
 * c, clicks Solve or Reset, and checks the roots text, the field errors and the pages loaded into
 * its WebViews. The last test calls MathUtils directly.
 */
package com.app.mathequationsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.app.mathequationsolver.ui.maths.QuadraticFragment;
import com.app.util.MathUtils;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuadraticFragmentTest {

    private QuadraticFragment screen;

    @Before
    public void openQuadraticScreen() {
        // The quadratic screen is reached only through the menu, and a new activity is started for
        // each test.
        screen = (QuadraticFragment) Screens.open(Screens.start(), R.id.menu_quadratic);
    }

    /** Types a, b, c and clicks Solve; returns the shown roots. */
    private String solve(String a, String b, String c) {
        screen.aInput.setText(a);
        screen.bInput.setText(b);
        screen.cInput.setText(c);
        screen.getView().findViewById(R.id.solve).performClick();
        return screen.solutionText.getText().toString();
    }

    @Test
    public void solvesByFactorisationAndFormula() {
        // x² - 3x + 2 = (x - 2)(x - 1): the whole-number roots 2 and 1 appear as 2.0 and 1.0, and
        // the page includes a factorisation section.
        assertEquals("Roots:\n2.0\n1.0", solve("1", "-3", "2"));
        String page = Screens.page(screen.solutionView);
        assertTrue(page.contains("Solving using factorisation"));
        assertTrue(page.contains("$x = 2$  or  $ x = 1$"));
        assertTrue(page.contains("Solution using direct Formula"));
        // 2x² + 4x + 1.5 has discriminant 16 - 12 = 4, so x = (-4 ± 2)/4, which is -0.5 and -1.5,
        // printed to six places and with no factorisation section.
        assertEquals("Roots:\n-0.500000\n-1.500000", solve("2", "4", "1.5"));
        assertFalse(Screens.page(screen.solutionView).contains("factorisation"));
    }

    @Test
    public void commonFactorRepeatedComplexAndIrrationalRoots() {
        // 2x² + 4x + 2 has the common factor 2 shown in the working and discriminant 0, so the
        // root -1 appears twice.
        assertEquals("Roots:\n-1.000000\n-1.000000", solve("2", "4", "2"));
        assertTrue(Screens.page(screen.solutionView).contains("$2(x^2+2x+1)=0$"));
        // x² + 1 has discriminant -4, so the roots are ±i, with the real part 0 left out.
        assertEquals("Roots:\n1.000000i\n-1.000000i", solve("1", "0", "1"));
        // x² + 2x + 5 has discriminant -16, so x = (-2 ± 4i)/2 = -1 ± 2i; the page shows the
        // fraction before it is reduced.
        assertEquals("Roots:\n-1.000000+2.000000i\n-1.000000-2.000000i", solve("1", "2", "5"));
        assertTrue(Screens.page(screen.solutionView).contains("$$x={-2\u00b14i}/{2}$$"));
        // x² - 2 gives ±√2, which rounds to 1.414214.
        assertEquals("Roots:\n1.414214\n-1.414214", solve("1", "0", "-2"));
    }

    @Test
    public void resetEmptiesFieldsErrorsAndRoots() {
        // Bad values leave errors on the fields, so Reset is shown to clear errors as well as
        // text.
        solve("0", "x", "2");
        screen.getView().findViewById(R.id.reset).performClick();
        for (EditText field : new EditText[] {screen.aInput, screen.bInput, screen.cInput}) {
            assertEquals("", field.getText().toString());
            assertNull(field.getError());
        }
        assertEquals("", screen.solutionText.getText().toString());
    }

    @Test
    public void typingClearsTheRoots() {
        solve("1", "-3", "2");
        // Changing one coefficient empties both the roots text and the working page.
        screen.bInput.setText("-4");
        assertEquals("", screen.solutionText.getText().toString());
        assertEquals("", Screens.page(screen.solutionView));
    }

    @Test
    public void headerShowsTheStandardForm() {
        // The standard-form header is loaded into its own WebView as soon as the screen opens,
        // before any solve.
        assertTrue(Screens.page(screen.standardFormView).contains("$ax^2+bx+c=0$"));
    }

    @Test
    public void zeroOrBadCoefficientsShowErrorsAndNoRoots() {
        // a = 0 gets a different message from empty or non-numeric input, and no roots are shown.
        assertEquals("", solve("0", "", "abc"));
        assertEquals("Please enter non zero value", screen.aInput.getError().toString());
        assertEquals("Please enter valid value", screen.bInput.getError().toString());
        assertEquals("Please enter valid value", screen.cInput.getError().toString());
    }

    @Test
    public void fractionsInLowestTermsAndGcd() {
        // (-6, 2) has divisor 2, which gives -3/1 and so the whole number -3.
        assertEquals("-3", MathUtils.toFraction(new BigDecimal(-6), new BigDecimal(2)));
        assertEquals("{-1}/{2}", MathUtils.toFraction(new BigDecimal(1), new BigDecimal(-2)));
        assertEquals("{-2}/{3}", MathUtils.toFraction(new BigDecimal(4), new BigDecimal(-6)));
        assertEquals("0", MathUtils.toFraction(BigDecimal.ZERO, new BigDecimal(-5)));
        // gcd returns a Long, so it is unboxed to compare with a long.
        assertEquals(6L, (long) MathUtils.gcd(12, 18));
        assertEquals(7L, (long) MathUtils.gcd(7, 0));
    }
}
