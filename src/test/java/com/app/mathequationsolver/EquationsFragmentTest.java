/*
 * Drives the linear-equations screen as a user would, through the real activity under Robolectric.
 * It types the six coefficients into the fragment's public fields, clicks Solve or Reset, and
 * checks the result text, the field errors and the page loaded into the WebView. Each test starts
 * a new activity in @Before.
 */
package com.app.mathequationsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.app.mathequationsolver.ui.maths.EquationsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EquationsFragmentTest {

    private EquationsFragment screen;

    @Before
    public void openLinearScreen() {
        // The linear screen is the one onCreate shows first, so no menu click is needed.
        screen = (EquationsFragment) Screens.shown(Screens.start());
    }

    /** The six fields a1, b1, c1, a2, b2, c2. */
    private EditText[] fields() {
        // The order matches the arguments of solve: the first equation's x, y and constant, then
        // the second's.
        return new EditText[] {screen.xValue, screen.yValue, screen.conValue,
                screen.xValue1, screen.yValue1, screen.cValue1};
    }

    /** Types a1, b1, c1, a2, b2, c2 and clicks Solve; returns the shown result. */
    private String solve(String... values) {
        EditText[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            // values needs at least six entries or this throws. Each setText also fires the
            // field's watcher, which clears any earlier result before Solve is clicked.
            fields[i].setText(values[i]);
        }
        // performClick runs the Solve listener at once on this thread, so the result text can be
        // read right away.
        screen.getView().findViewById(R.id.solve1).performClick();
        return screen.solutionView.getText().toString();
    }

    @Test
    public void solvesThePairAndShowsBothMethods() {
        // 2x + 3y = 8 and x + y = 3: putting x = 3 - y into the first gives 6 + y = 8, so y = 2
        // and x = 1.
        assertEquals("Answer:\nx = 1\ny = 2", solve("2", "3", "8", "1", "1", "3"));
        String page = Screens.page(screen.webView);
        assertTrue(page.contains("Solving using Substitution Method"));
        assertTrue(page.contains("Solving using Elimination Method"));
        assertEquals(View.VISIBLE, screen.webView.getVisibility());
    }

    @Test
    public void resetEmptiesFieldsErrorsAndAnswer() {
        solve("2", "3", "8", "1", "1", "3");
        // The error is set by hand so the test can show that Reset clears errors as well as text.
        screen.yValue.setError("Please enter valid value");
        screen.getView().findViewById(R.id.reset).performClick();
        for (EditText field : fields()) {
            assertEquals("", field.getText().toString());
            assertNull(field.getError());
        }
        assertEquals("", screen.solutionView.getText().toString());
        assertEquals(View.GONE, screen.webView.getVisibility());
    }

    @Test
    public void typingClearsTheAnswer() {
        solve("2", "3", "8", "1", "1", "3");
        // Editing one field is enough to empty both the answer text and the WebView page.
        screen.cValue1.setText("4");
        assertEquals("", screen.solutionView.getText().toString());
        assertEquals("", Screens.page(screen.webView));
    }

    @Test
    public void badInputAndPairsWithoutAUniqueAnswerShowTheirMessages() {
        // An empty field and "x" are both flagged, a valid field gets no error, and no result text
        // is shown.
        assertEquals("", solve("2", "", "8", "1", "x", "3"));
        assertEquals("Please enter valid value", screen.yValue.getError().toString());
        assertEquals("Please enter valid value", screen.yValue1.getError().toString());
        assertNull(screen.xValue.getError());

        assertEquals("Both the equations are same. Please enter different equations.",
                solve("1", "1", "2", "1", "1", "2"));
        assertEquals("No solution exists. The equations seems to be not proper.",
                solve("1", "1", "2", "1", "1", "5"));
        assertEquals("Please enter atleast one Y value", solve("1", "0", "2", "2", "0", "5"));
        assertEquals("Please enter atleast one X value", solve("0", "1", "2", "0", "2", "5"));

        // multiples of each other: only elimination finds it
        assertEquals("Equation1: 1x -1y = 2\n\nEquation2: 2x -2y = 4\n\n"
                + "Both the equations are same. Please enter different equations.",
                solve("1", "-1", "2", "2", "-2", "4"));
        // After a message with no unique answer the WebView stays hidden.
        assertEquals(View.GONE, screen.webView.getVisibility());
    }

    @Test
    public void zeroCoefficientIsSolvedBySubstitutionAlone() {
        // 0x + 2y = 6 gives y = 3, and x + y = 4 then gives x = 1. The zero x coefficient leaves
        // out the elimination working.
        assertEquals("Answer:\nx = 1\ny = 3", solve("0", "2", "6", "1", "1", "4"));
        String page = Screens.page(screen.webView);
        assertTrue(page.contains("Solving using Substitution Method"));
        assertFalse(page.contains("Elimination"));
    }

    @Test
    public void answerThatDoesNotTerminateIsRoundedToThreePlaces() {
        // x = 2y from the second equation turns the first into 3y = 1, so y = 1/3 and x = 2/3.
        // These are shown as 0.333 and 0.667, with the last digit rounded up, not cut.
        assertEquals("Answer:\nx = 0.667\ny = 0.333", solve("1", "1", "1", "1", "-2", "0"));
    }
}
