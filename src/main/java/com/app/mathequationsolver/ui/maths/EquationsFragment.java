/*
 * Solves a pair of linear equations of the form a·x + b·y = c, entered as six numbers, and shows x
 * and y in a text view with the step-by-step working as HTML in jqMath markup in a WebView.
 * onCreateView binds the views and wires the buttons and text watchers. solve() parses and
 * validates the inputs, runs solveByElimination, and then either shows that method's message or
 * calls solveBySubstitution. The substitution path renders its HTML through showHtml and writes
 * the final values through showAnswer, using appendXSolution and appendYSolution to
 * back-substitute a known variable. Every answer shown by showAnswer comes from a division rounded
 * to three decimal places, half up, with trailing zeros stripped.
 */
package com.app.mathequationsolver.ui.maths;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.mathequationsolver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * View references live in fields assigned by onCreateView, so solve(), clearResult() and
 * clearInputs() depend on onCreateView having run first. The fields are public, so any object
 * holding this fragment, such as the listeners built in onCreateView, can reach them.
 */
public class EquationsFragment extends Fragment {

    /**
     * Coefficients of Equation1: solve() reads xValue as its x coefficient, yValue as its y
     * coefficient and conValue as its constant.
     */
    public EditText xValue;
    public EditText yValue;
    public EditText conValue;

    /**
     * Coefficients of Equation2, read by solve() in the same x, y, constant order.
     */
    public EditText xValue1;
    public EditText yValue1;
    public EditText cValue1;

    /**
     * solutionView shows the plain-text answer or a validation message; the two buttons get their
     * click listener objects in onCreateView.
     */
    public TextView solutionView;
    public Button solveButton;
    public Button resetButton;

    /**
     * webView shows the HTML working and is hidden whenever there is none; adView shows the banner
     * loaded in onCreateView.
     */
    public WebView webView;
    public AdView adView;

    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    public View rootView;
    /**
     * Empty public no-argument constructor, which the Android framework needs in order to
     * re-create the fragment.
     */
    public EquationsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_equations, container, false);

        this.xValue = rootView.findViewById(R.id.xValue);
        this.yValue = rootView.findViewById(R.id.yValue);
        this.conValue = rootView.findViewById(R.id.conValue);

        this.xValue1 = rootView.findViewById(R.id.xValue1);
        this.yValue1 = rootView.findViewById(R.id.yValue1);
        this.cValue1 = rootView.findViewById(R.id.cValue1);

        this.solutionView = rootView.findViewById(R.id.solution);

        this.solveButton = rootView.findViewById(R.id.solve1);
        // Each listener receives this fragment, which gives it access to the public fields and
        // methods.
        this.solveButton.setOnClickListener(new SolveClickListener(this));

        this.resetButton = rootView.findViewById(R.id.reset);
        this.resetButton.setOnClickListener(new ResetClickListener(this));

        // A separate text watcher is attached to each of the six inputs, and each is built with
        // this fragment.
        this.xValue.addTextChangedListener(new XTextWatcher(this));
        this.xValue1.addTextChangedListener(new X1TextWatcher(this));

        this.yValue.addTextChangedListener(new YTextWatcher(this));
        this.yValue1.addTextChangedListener(new Y1TextWatcher(this));

        this.conValue.addTextChangedListener(new ConstantTextWatcher(this));
        this.cValue1.addTextChangedListener(new C1TextWatcher(this));

        adView = rootView.findViewById(R.id.adView);
        // A default ad request with no extra options is built and loaded into the banner each time
        // the view is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        webView = rootView.findViewById(R.id.wv);

        // Setting a WebViewClient keeps page navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());


        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on because the page built by showHtml relies on jQuery and jqMath
        // scripts to turn the $...$ markup into rendered math. DOM storage is enabled alongside
        // it.
        webSettings.setJavaScriptEnabled( true );
        webSettings.setDomStorageEnabled( true );

        return rootView;
    }

    /**
     * Reads both equations and rejects inputs that cannot give a single solution. It then
     * dispatches to the elimination and substitution routines. Any unexpected exception ends in a
     * generic message in solutionView rather than propagating.
     */
    public void solve() {
        try {
            // Clears the previous answer and hides the WebView first, so every early return below
            // leaves no stale result on screen.
            clearResult();
            // initialize to 0 initially
            BigDecimal x = BigDecimal.ZERO;
            BigDecimal y = BigDecimal.ZERO;
            BigDecimal c = BigDecimal.ZERO;

            BigDecimal x1 = BigDecimal.ZERO;
            BigDecimal y1 = BigDecimal.ZERO;
            BigDecimal c1 = BigDecimal.ZERO;

            // Prefix for the two messages that ask for a nonzero coefficient.
            String defaultZeroErrorEquation1 = "Please enter";
            // Becomes false if any of the six fields fails to parse. Parsing continues after a
            // failure so that every bad field gets its own error.
            boolean solve = true;
            String xValueStr = xValue.getText().toString();
            String yValueStr = yValue.getText().toString();
            String cValueStr = conValue.getText().toString();

            String xValue1Str = xValue1.getText().toString();
            String yValue1Str = yValue1.getText().toString();
            String cValue1Str = cValue1.getText().toString();

            // new BigDecimal accepts forms such as "-2.5" or "1e3" and throws
            // NumberFormatException for empty or non-numeric text, which flags the field. The zero
            // default is then never used, because the method returns below.
            try {
                x = new BigDecimal(xValueStr);
            } catch (Exception ex) {
                xValue.setError("Please enter valid value");
                solve = false;
            }
            try {
                y = new BigDecimal(yValueStr);
            } catch (Exception ex) {
                yValue.setError("Please enter valid value");
                solve = false;
            }
            try {
                c = new BigDecimal(cValueStr);
            } catch (Exception ex) {
                conValue.setError("Please enter valid value");
                solve = false;
            }
            try {
                x1 = new BigDecimal(xValue1Str);
            } catch (Exception ex) {
                xValue1.setError("Please enter valid value");
                solve = false;
            }
            try {
                y1 = new BigDecimal(yValue1Str);
            } catch (Exception ex) {
                yValue1.setError("Please enter valid value");
                solve = false;
            }
            try {
                c1 = new BigDecimal(cValue1Str);
            } catch (Exception ex) {
                cValue1.setError("Please enter valid value");
                solve = false;
            }

            // all success proceed with solving
            if(!solve) {
                // Returns with the field errors set and the result area already cleared.
                return;
            }

            // Each Equation is built as (x coefficient, y coefficient, constant).
            Equation equation1 = new Equation(x, y, c);
            Equation equation2 = new Equation(x1, y1, c1);


            // When Equation.equals reports the two equations equal, they are rejected before any
            // arithmetic.
            if(equation1.equals(equation2)) {
                solutionView.setText("Both the equations are same. Please enter different equations.");
                return;
            }

            // same x and y coefficients but a different constant
            if(equation1.xCoef.equals(equation2.xCoef) && equation1.yCoef.equals(equation2.yCoef)) {
                // Reached only when both BigDecimal.equals checks hold. equals also compares
                // scale, so 2 and 2.0 do not match here. Such a pair goes on to
                // solveByElimination, whose zero x coefficient after elimination makes it return a
                // message with null x and y, and the else branch below shows that message.
                solutionView.setText("No solution exists. The equations seems to be not proper.");
                return;
            }

            // Both y coefficients zero leaves y undetermined, so at least one must be nonzero; the
            // x check below mirrors this.
            if(equation1.yCoef.compareTo(BigDecimal.ZERO) == 0 && equation2.yCoef.compareTo(BigDecimal.ZERO) == 0) {
                solutionView.setText(defaultZeroErrorEquation1 + " atleast one Y value");
                return;
            }

            if(equation1.xCoef.compareTo(BigDecimal.ZERO) == 0 && equation2.xCoef.compareTo(BigDecimal.ZERO) == 0) {
                solutionView.setText(defaultZeroErrorEquation1 + " atleast one X value");
                return;
            }

            /*
            * condition to validate:
            * Ignore check for constant
            * eq1: x and y both == 0
            * eq2: x and y both == 0
            * */

            if((equation1.xCoef.compareTo(BigDecimal.ZERO) == 0) && (equation1.yCoef.compareTo(BigDecimal.ZERO) == 0)) {
                // Reached only when Equation2 has nonzero x and y coefficients, because the two
                // pairwise checks above already ran.
                solutionView.setText("Equation 1 is not proper");
                return;
            }
            if((equation2.xCoef.compareTo(BigDecimal.ZERO) == 0) && (equation2.yCoef.compareTo(BigDecimal.ZERO) == 0)) {
                solutionView.setText("Equation 2 is not proper");
                return;
            }

            // Elimination runs for every pair that passes the checks above. Its result is used
            // only in the else branch below, where all four coefficients are nonzero. An exception
            // it throws falls to the outer catch.
            Solution solution = solveByElimination(equation1, equation2);

            // With any zero coefficient, one equation already isolates a variable. Substitution
            // alone is shown, and passing null drops the elimination working.
            if(equation1.xCoef.compareTo(BigDecimal.ZERO) == 0
                    || equation1.yCoef.compareTo(BigDecimal.ZERO) == 0
                    || equation2.xCoef.compareTo(BigDecimal.ZERO) == 0
                    || equation2.yCoef.compareTo(BigDecimal.ZERO) == 0) {
                solveBySubstitution(equation1, equation2, null);
            } else {
                // solveByElimination returns null x and y only for the identical and no-solution
                // cases, where its text is a plain message with newlines rather than HTML working.
                if(solution.x == null && solution.y == null) {
                    solutionView.setText(solution.text);
                    // reset and hide webview now
                    webView.loadDataWithBaseURL("file:///android_asset/", "", "text/html", "utf-8", null);
                    webView.setVisibility(View.GONE);
                } else {
                    // Otherwise the elimination HTML is passed on and appended after the
                    // substitution working.
                    solveBySubstitution(equation1, equation2, solution.text);
                }

            }
        } catch (Exception ex) {
            // Any runtime failure, including an ArithmeticException from BigDecimal, ends here
            // with a generic message; the stack trace goes to standard error.
            ex.printStackTrace();
            solutionView.setText("An error occurred while solving the equation. Please try again.");
        }

    }

    /**
     * Builds HTML working for the elimination method and returns it with x and y as plain strings.
     * Equation1 is scaled by b2 and Equation2 by b1 so their y terms match, and subtracting leaves
     * (b2·a1 − b1·a2)x = b2·c1 − b1·c2. Example: 2x+3y=8 and x+y=3 give Step 1 2x+3y=8 and Step 2
     * 3x+3y=9. The difference is −x = −1, so x = 1, and 3y = 8 − 2 gives y = 2. When that x
     * coefficient is zero, only a message is returned, with null x and y.
     */
    public static Solution solveByElimination(Equation eq1, Equation eq2) {
        StringBuilder elimination = new StringBuilder();

        // heading
        elimination.append("<h3>").append("Solving using Elimination Method").append("</h3>");

        elimination.append("<div style=\"border: thin solid black;\">");
        elimination.append("<p style=\"color: blue;\" >").append( "Equation1: " + eq1).append("</p>");
        elimination.append("<p style=\"color: blue;\">").append( "Equation2: " + eq2).append("</p>");

        // temp1 and temp2 exist only for display as Step 1 and Step 2; finalEq below recomputes
        // the same products rather than subtracting them.
        Equation temp1 = new Equation(eq2.yCoef.multiply(eq1.xCoef), eq2.yCoef.multiply(eq1.yCoef), eq2.yCoef.multiply(eq1.constant));
        Equation temp2 = new Equation(eq1.yCoef.multiply(eq2.xCoef), eq1.yCoef.multiply(eq2.yCoef), eq1.yCoef.multiply(eq2.constant));

        elimination.append("<p >").append( "Multiply Equation1 with ").append(eq2.yCoef).append("</p>");
        elimination.append("<p>").append( "Equation1 becomes : " + eq2.yCoef + " * (" + eq1 + ")").append("</p>");
        elimination.append("<p>").append( "=> " + temp1 + "  ----> Step 1").append("</p>");

        elimination.append("<p>").append( "Multiply Equation2 with " + eq1.yCoef).append("</p>");
        elimination.append("<p>").append( "Equation2 becomes : " + eq1.yCoef + " * (" + eq2 + ")").append("</p>");
        elimination.append("<p>").append( "=> " + temp2 + "  ----> Step 2").append("</p>");


        // The y coefficient here is b2·b1 − b1·b2, which is always zero, so only the x coefficient
        // and the constant decide the outcome below.
        Equation finalEq = new Equation(((eq2.yCoef.multiply(eq1.xCoef)).subtract((eq1.yCoef.multiply(eq2.xCoef)))),
                (eq2.yCoef.multiply(eq1.yCoef)).subtract((eq1.yCoef.multiply(eq2.yCoef))),
                (eq2.yCoef.multiply(eq1.constant)).subtract((eq1.yCoef.multiply(eq2.constant))));


        elimination.append("<p>").append( "After doing Step1 - Step2:").append("</p>");
        elimination.append("<p>").append( "=> " + finalEq).append("</p>");

        // The $...$ and {numerator}/{denominator} syntax is jqMath markup, rendered as a fraction
        // by the scripts that showHtml loads when this text is appended to the substitution page.
        elimination.append("<p>")
                .append( "x = ${" + finalEq.constant + "}/{" + finalEq.xCoef + "}$")
                .append("</p>");

        // On the path from solve(), a zero x coefficient with a zero constant means one equation
        // is a multiple of the other, with infinitely many solutions. Since the y coefficient is
        // always zero, this test reduces to those two values.
        if(finalEq.xCoef.compareTo(BigDecimal.ZERO) == 0 && finalEq.yCoef.compareTo(BigDecimal.ZERO) == 0
            && finalEq.constant.compareTo(BigDecimal.ZERO) == 0){
            StringBuffer sb = new StringBuffer();
            sb.append( "Equation1: " + eq1);
            sb.append("\n");
            sb.append("\n");
            sb.append("Equation2: " + eq2);
            sb.append("\n");
            sb.append("\n");
            sb.append("Both the equations are same. Please enter different equations.");
            return new Solution(sb.toString(), null, null);
        } else if(finalEq.xCoef.compareTo(BigDecimal.ZERO) == 0){
            StringBuffer sb = new StringBuffer();
            sb.append( "Equation1: " + eq1);
            sb.append("\n");
            sb.append("\n");
            sb.append("Equation2: " + eq2);
            sb.append("\n");
            sb.append("\n");
            sb.append("No solution exists. The equations seems to be not proper.");
            return new Solution(sb.toString(), null, null);
        }

        BigDecimal x_value = BigDecimal.ZERO;
        try {
            // Exact division is tried first, so terminating results such as 6/4 = 1.5 keep full
            // precision. A non-terminating quotient such as 1/3 throws ArithmeticException and is
            // redone at three decimal places, half up, giving 0.333. finalEq.xCoef is nonzero here
            // because of the checks above.
            x_value = (finalEq.constant.divide(finalEq.xCoef));
        }catch(Exception e){
            x_value = (finalEq.constant.divide(finalEq.xCoef, 3, RoundingMode.HALF_UP));
        }
        String x_value_str = x_value.toPlainString();
        elimination.append("<p style=\"color: blue;\">")
                .append( "x = " + x_value_str)
                .append("</p>");



        elimination.append("\n");
        elimination.append("\n");

        String log = null;

        // y is solved from Equation1 unless its y coefficient is zero, in which case the local eq1
        // is pointed at Equation2. This affects only the working below, not the caller's
        // variables.
        if(eq1.yCoef.compareTo(BigDecimal.ZERO) == 0) {
            log = "substitute value of x in Equation2 \n ";
            eq1 = eq2;
        } else {

            log = "substitute value of x in Equation1 \n ";
        }

        elimination.append("<p>")
                .append(log)
                .append("</p>");
        // These lines show the substitution as text. Replacing "+ -" with "-" and "- -" with " + "
        // folds the sign pairs left by negative values, so "8 - -2" reads as "8 + 2".
        elimination.append("<p>").append("" + eq1 + "\n" + "=> " + (eq1.xCoef + " * " + x_value +  " + " + eq1.yCoef + "y = " + eq1.constant + "</p>").replace("+ -", "-"));
        elimination.append("<p>").append("=>" + (eq1.xCoef.multiply(x_value) + " + " + eq1.yCoef + "y = " + eq1.constant + "</p>").replace("+ -", "-"));
        elimination.append("<p>").append("=>" + (eq1.yCoef + "y = " + eq1.constant + " - " + eq1.xCoef.multiply(x_value) + "</p>").replace("- -", " + "));
        elimination.append("<p>").append("=>" + eq1.yCoef + "y = " + eq1.constant.subtract((eq1.xCoef.multiply(x_value))) + "</p>");
        elimination.append("<p>").append("=>y = " + eq1.constant.subtract((eq1.xCoef.multiply(x_value))) + "/" + eq1.yCoef + "</p>");

        BigDecimal y_value = BigDecimal.ZERO;
        try {
            // This is the same exact-then-rounded division as for x. On the path from solve() the
            // divisor is nonzero, because the equation chosen above has a nonzero y coefficient.
            y_value = (eq1.constant.subtract((eq1.xCoef.multiply(x_value)))).divide(eq1.yCoef);
        }catch(Exception e){
            y_value = (eq1.constant.subtract((eq1.xCoef.multiply(x_value)))).divide(eq1.yCoef, 3, RoundingMode.HALF_UP);
        }
        String y_value_str = y_value.toPlainString();
        elimination.append("<p style=\"color: blue;\">").append("=>y = " + y_value_str).append("</p>");

        elimination.append("</div>");
        // x is left unrounded unless the fallback above ran. solve() only checks these strings for
        // null; the answer it shows comes from solveBySubstitution.
        return new Solution(elimination.toString(), x_value.toPlainString(), y_value_str);
    }

    /**
     * Appends the working for finding x from an equation once y is known, and returns x = (c −
     * b·y)/a rounded to three decimal places, half up, with trailing zeros stripped. Example:
     * 2x+3y=8 with y = 2 gives c − b·y = 2 and x = 1. eq.xCoef must be nonzero or the division
     * throws ArithmeticException. equationName goes into the heading line.
     */
    public static BigDecimal appendXSolution(Equation eq, StringBuilder semantics, BigDecimal yval, String equationName) {

        String a_str = eq.xCoef.toPlainString();
        // The raw value is kept for denominators, because a coefficient of 1 is blanked for
        // display below and a fraction needs the 1 written out.
        String a_str_denom = eq.xCoef.toPlainString();

        String b_str = eq.yCoef.toPlainString();
        String c_str = eq.constant.toPlainString();

        // A coefficient whose plain string is exactly "1" or "-1" is shown as nothing or a bare
        // minus sign, so 1x reads as x. Other forms such as 1.0 keep their digits, because the
        // comparison is on the string.
        if (a_str.equals("1")) {
            a_str = "";
        }
        if (a_str.equals("-1")) {
            a_str = "-";
        }

        if (b_str.equals("1")) {
            b_str = "";
        }
        if (b_str.equals("-1")) {
            b_str = "-";
        }

        // Templates use placeholders such as a_, b_, c_ and y_, filled by string replacement.
        // \cl'blueclass' is jqMath markup that applies the blueclass style defined in showHtml,
        // colouring the line blue.
        String model = "<p style=\"color: blue;\">eq_: $\\cl'blueclass'{a_x + b_y = c_}$</p>";
        String math = model.replace("a_", a_str).replace("eq_", equationName).replace("b_", b_str).replace("c_", c_str);

        // Negative values leave sign pairs after substitution, and these replacements fold them.
        // For example, 2x + -3y = 8 becomes 2x -3y = 8, and 8 - -3 × 2 becomes 8 +3 × 2. The same
        // six replacements follow most templates in this class.
        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");

        semantics.append(math);

        semantics.append("<p>Substituting the value of y from previous Step</p>");

        model = "<p>=> ${a_x + b_ × y_ = c_}$</p>";


        math = model.replace("a_", a_str).replace("y_", yval.toPlainString()).replace("b_", b_str).replace("c_", c_str);

        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");

        semantics.append(math);

        model = "<p>=> ${a_x= c_ - b_ × y_ }$</p>";


        math = model.replace("a_", a_str).replace("y_", yval.toPlainString()).replace("b_", b_str).replace("c_", c_str);

        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");

        semantics.append(math);

        model = "<p>=> ${x= {c_ - b_ × y_}/{a_ } = {c_ - b1_}/{a_ }}$</p>";


        // b1_ takes the product b·y with trailing zeros stripped, so the last fraction shows c
        // minus that product over a.
        math = model.replace("a_", a_str_denom)
                .replace("y_", yval.toPlainString())
                .replace("b1_", (eq.yCoef.multiply(yval)).stripTrailingZeros().toPlainString())
                .replace("b_", b_str)
                .replace("c_", c_str);
        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");
        semantics.append(math);

        // c_sub_val is c − b·y. The divide always uses scale 3 and HALF_UP, so 7/3 gives 2.333,
        // and stripTrailingZeros turns 1.000 into 1. toPlainString is used for display because a
        // stripped value such as 100 would otherwise print as 1E+2.
        BigDecimal c_sub_val = (eq.constant.subtract((eq.yCoef.multiply(yval)))).stripTrailingZeros();
        BigDecimal val = c_sub_val.divide(eq.xCoef, 3, RoundingMode.HALF_UP).stripTrailingZeros();
        model = "<p style=\"color: blue;\">=> $\\cl'blueclass'{x= {r_}/{a_ } = r1_}$</p>";

        math = model.replace("a_", a_str_denom)
                .replace("r_", (c_sub_val).toPlainString())
                .replace("r1_", val.toPlainString());
        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");
        semantics.append(math);
        return val;
    }

    /**
     * Mirrors appendXSolution with the roles of x and y swapped. Given x, it appends the working
     * and returns y = (c − a·x)/b at three decimal places, half up, with trailing zeros stripped.
     * Example: x+y=3 with x = 1 gives y = 2. eq.yCoef must be nonzero.
     */
    public static BigDecimal appendYSolution(Equation eq, StringBuilder semantics, BigDecimal xval, String equationName) {

        String a_str = eq.xCoef.toPlainString();
        String b_str = eq.yCoef.toPlainString();
        // The unblanked y coefficient is kept for the denominators of the fraction steps.
        String b_str_denom = eq.yCoef.toPlainString();

        String c_str = eq.constant.toPlainString();

        if (a_str.equals("1")) {
            a_str = "";
        }
        if (a_str.equals("-1")) {
            a_str = "-";
        }

        if (b_str.equals("1")) {
            b_str = "";
        }
        if (b_str.equals("-1")) {
            b_str = "-";
        }

        String model = "<p style=\"color: blue;\">eq_: $\\cl'blueclass'{a_x + b_y = c_}$</p>";
        String math = model.replace("a_", a_str).replace("eq_", equationName).replace("b_", b_str).replace("c_", c_str);

        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");

        semantics.append(math);

        semantics.append("<p>Substituting the value of x from previous Step</p>");

        model = "<p>=> ${a_ × x_ + b_y = c_}$</p>";

        math = model.replace("a_", a_str).replace("x_", xval.toPlainString()).replace("b_", b_str).replace("c_", c_str);

        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");
        semantics.append(math);

        model = "<p>=> ${b_y= c_ - a_ × x_ }$</p>";


        math = model.replace("a_", a_str).replace("x_", xval.toPlainString()).replace("b_", b_str).replace("c_", c_str);
        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");

        semantics.append(math);

        model = "<p>=> ${y= {c_ - a_ × x_}/{b_ } = {c_ - a1_}/{b_ }}$</p>";


        // a1_ is the product a·x with trailing zeros stripped, shown as the amount subtracted from
        // c.
        math = model.replace("a_", a_str)
                .replace("x_", xval.toPlainString()).replace("a1_", (eq.xCoef.multiply(xval)).stripTrailingZeros().toPlainString()).replace("b_", b_str_denom).replace("c_", c_str);
        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");

        semantics.append(math);

        // Computes c − a·x and divides by b at fixed scale 3, so the returned y carries at most
        // three decimal places.
        BigDecimal c_sub_val = (eq.constant.subtract((eq.xCoef.multiply(xval)))).stripTrailingZeros();
        BigDecimal val = c_sub_val.divide(eq.yCoef, 3, RoundingMode.HALF_UP).stripTrailingZeros();
        model = "<p style=\"color: blue;\">=> $\\cl'blueclass'{y= {r_}/{b_ } = r1_}$</p>";

        math = model.replace("b_", b_str_denom)
                .replace("r_", c_sub_val.toPlainString()).replace("r1_", val.toPlainString());
        math = math.replace("+-", "-");
        math = math.replace("+ -", "-");
        math = math.replace("--", "+");
        math = math.replace("- -", "+");
        math = math.replace("-+", "-");
        math = math.replace("- +", "-");
        semantics.append(math);

        return val;
    }

    /**
     * Wraps the working in a page that links the jqMath stylesheet and scripts and defines the
     * blueclass and redclass colours used by the templates, then makes the WebView visible.
     */
    public final void showHtml(WebView webView, String math) {
        webView.loadDataWithBaseURL("file:///android_asset/", "" +
                "<html><body>" +
                "<link rel=\"stylesheet\" href=\"mathscribe/jqmath-0.4.3.css\">\n" +
                "<style>.blueclass *{ color:blue ;}.redclass *{ color:red ;}fmath.ma-block\t{text-align: left;}"+
                "div {background-color: white;overflow-x:scroll;overflow-y:scroll;border: solid red;padding: 10;margin: 10;}"+
                "</style>" +
                "<script src=\"mathscribe/jquery-3.4.0.min.js\"></script>\n" +
                "<script src=\"mathscribe/jqmath-etc-0.4.6.min.js\" charset=\"utf-8\"></script>\n" +
                "</body><div>" + math + "</div></html>", "text/html", "utf-8", null);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows substitution working in the WebView and the final x and y in solutionView. Branches
     * are tried in order: a zero x coefficient in Equation1, then in Equation2, then a zero y
     * coefficient in each, lets that equation give one variable directly. Otherwise x from
     * Equation1 is substituted into Equation2 in closed form. Each branch relies on solve()'s
     * checks for its divisors to be nonzero. eliminationExplanation is appended only in the
     * general branch.
     */
    public void solveBySubstitution(Equation eq1, Equation eq2, String eliminationExplanation) {

        StringBuilder demo = new StringBuilder();

        String a1_str = eq1.xCoef.toPlainString();
        // The _denom copies keep the raw coefficient for fraction denominators, while the other
        // strings are blanked for 1 and -1 below.
        String a1_str_denom = eq1.xCoef.toPlainString();

        String b1_str = eq1.yCoef.toPlainString();
        String b1_str_denom = eq1.yCoef.toPlainString();

        String c1_str = eq1.constant.toPlainString();

        String a2_str = eq2.xCoef.toPlainString();
        String a2_str_denom = eq2.xCoef.toPlainString();

        String b2_str = eq2.yCoef.toPlainString();
        String b2_str_denom = eq2.yCoef.toPlainString();

        String c2_str = eq2.constant.toPlainString();

        // Only the exact plain strings "1" and "-1" are blanked or reduced to a minus sign; a
        // value entered as 1.0 keeps its scale and shows as 1.0.
        if (a1_str.equals("1")) {
            a1_str = "";
        }
        if (a1_str.equals("-1")) {
            a1_str = "-";
        }

        if (b1_str.equals("1")) {
            b1_str = "";
        }
        if (b1_str.equals("-1")) {
            b1_str = "-";
        }
        if (a2_str.equals("1")) {
            a2_str = "";
        }
        if (a2_str.equals("-1")) {
            a2_str = "-";
        }

        if (b2_str.equals("1")) {
            b2_str = "";
        }
        if (b2_str.equals("-1")) {
            b2_str = "-";
        }


        demo.append("<h3>").append("Solving using Substitution Method").append("</h3>");

        demo.append("<div style=\"border: thin solid black;\">");

        // x coefficient of Equation1 is 0
        if (eq1.xCoef.compareTo(BigDecimal.ZERO) == 0) {
            // Equation1 has no x term, so its y coefficient is nonzero, because solve() rejects an
            // all-zero equation, and y = c1/b1 directly. x then comes from Equation2, whose x
            // coefficient is nonzero because solve() rejects both x coefficients being zero.
            demo.append("<p style=\"color: blue;\">Given, Equation1: eq1</p>".replace("eq1", eq1.toString()));
            String model = "<p> => ${b1_y = c1_}$</p>";

            // The division uses fixed scale 3, so 3y = 7 gives 2.333, and appendXSolution then
            // substitutes that rounded y.
            BigDecimal yval = eq1.constant.divide(eq1.yCoef, 3, RoundingMode.HALF_UP).stripTrailingZeros();
            String math = model.replace("b1_", b1_str).replace("c1_", c1_str);
            demo.append(math);

            model = "<p style=\"color: blue;\"> => $\\cl'blueclass'{y = {c1_}/{b1_} = y_}$ ----> Step 1</p>";
            math = model.replace("b1_", b1_str_denom).replace("c1_", c1_str).replace("y_", yval.toPlainString());
            demo.append(math);

            BigDecimal xval = appendXSolution(eq2, demo, yval, "Equation2");

            demo.append("</div>");
            showHtml(webView, demo.toString());
            showAnswer(xval.stripTrailingZeros().toPlainString(), yval.stripTrailingZeros().toPlainString());
            return;

        } else
            // x coefficient of Equation2 is 0
            if (eq2.xCoef.compareTo(BigDecimal.ZERO) == 0) {
                // Mirrors the first branch with the equations swapped: Equation1's x coefficient
                // is nonzero here, Equation2 gives y, and x comes from Equation1.
                demo.append("<p style=\"color: blue;\">Given, Equation2: eq2</p>".replace("eq2", eq2.toString()));
                String model = "<p> => ${b2_y = c2_}$</p>";

                BigDecimal yval = eq2.constant.divide(eq2.yCoef, 3, RoundingMode.HALF_UP).stripTrailingZeros();
                String math = model.replace("b2_", b2_str).replace("c2_", c2_str);

                demo.append(math);

                model = "<p style=\"color: blue;\"> => $\\cl'blueclass'{y = {c2_}/{b2_} = y_}$ ----> Step 1</p>";
                math = model.replace("b2_", b2_str_denom).replace("c2_", c2_str).replace("y_", yval.toPlainString());

                demo.append(math);

                BigDecimal xval = appendXSolution(eq1, demo, yval, "Equation1");

                demo.append("</div>");
                showHtml(webView, demo.toString());

                showAnswer(xval.stripTrailingZeros().toPlainString(), yval.stripTrailingZeros().toPlainString());

                return;

            } else
                // y coefficient of Equation1 is 0
                if (eq1.yCoef.compareTo(BigDecimal.ZERO) == 0) {
                    // Equation1 has no y term, so x = c1/a1 directly, and y is found from
                    // Equation2, whose y coefficient solve() guarantees is nonzero. Example: 2x =
                    // 6 and x + y = 5 give x = 3, then y = 2.
                    demo.append("<p style=\"color: blue;\">Given, Equation1: eq1</p>".replace("eq1", eq1.toString()));
                    String model = "<p> => ${a1_x = c1_}$</p>";

                    BigDecimal xval = eq1.constant.divide(eq1.xCoef, 3, RoundingMode.HALF_UP).stripTrailingZeros();
                    String math = model.replace("a1_", a1_str).replace("c1_", c1_str);

                    demo.append(math);

                    model = "<p style=\"color: blue;\"> => $\\cl'blueclass'{x = {c1_}/{a1_} = x_}$ ----> Step 1</p>";

                    math = model.replace("a1_", a1_str_denom).replace("c1_", c1_str).replace("x_", xval.toPlainString());

                    demo.append(math);

                    BigDecimal yval = appendYSolution(eq2, demo, xval, "Equation2");


                    demo.append("</div>");
                    showHtml(webView, demo.toString());
                    showAnswer(xval.stripTrailingZeros().toPlainString(), yval.stripTrailingZeros().toPlainString());
                    return;

                } else
                    // y coefficient of Equation2 is 0
                    if (eq2.yCoef.compareTo(BigDecimal.ZERO) == 0) {
                        // Mirrors the previous branch: Equation2 gives x, and appendYSolution
                        // finds y from Equation1.
                        demo.append("<p style=\"color: blue;\">Given, Equation2: eq2</p>".replace("eq2", eq2.toString()));
                        String model = "<p> => ${a2_x = c2_}$</p>";

                        BigDecimal xval = eq2.constant.divide(eq2.xCoef, 3, RoundingMode.HALF_UP).stripTrailingZeros();
                        String math = model.replace("a2_", a2_str).replace("c2_", c2_str);

                        demo.append(math);

                        model = "<p style=\"color: blue;\"> => $\\cl'blueclass'{x = {c2_}/{a2_} = x_}$ ----> Step 1</p>";

                        math = model.replace("a2_", a2_str_denom).replace("c2_", c2_str).replace("x_", xval.toPlainString());

                        demo.append(math);

                        BigDecimal yval = appendYSolution(eq1, demo, xval, "Equation1");


                        demo.append("</div>");

                        showHtml(webView, demo.toString());
                        showAnswer(xval.stripTrailingZeros().toPlainString(), yval.stripTrailingZeros().toPlainString());

                        return;
                    } else {

                        // General case: all four coefficients are nonzero here, since each earlier
                        // branch caught a zero.
                        demo.append("<p style=\"color: blue;\">Given, Equation1: eq1</p>".replace("eq1", eq1.toString()));

                        String model = "$${a1_x = c1_-b1_y}$$";
                        String math = model.replace("a1_", a1_str).replace("b1_", b1_str).replace("c1_", c1_str);

                        math = math.replace("+-", "-");
                        math = math.replace("+ -", "-");
                        math = math.replace("--", "+");
                        math = math.replace("- -", "+");
                        math = math.replace("-+", "-");
                        math = math.replace("- +", "-");
                        demo.append(math);

                        // x stays symbolic here, as the string {c1 - b1y}/{a1}, which is
                        // substituted into Equation2's display below; no numeric x exists yet.
                        math = "{" + c1_str + " - " + b1_str + "y}/{" + a1_str_denom + "}";
                        math = math.replace("+-", "-");
                        math = math.replace("+ -", "-");
                        math = math.replace("--", "+");
                        math = math.replace("- -", "+");
                        math = math.replace("-+", "-");
                        math = math.replace("- +", "-");

                        String xval = math;
                        demo.append("<p> => ${x = " + xval + "}$    -------> Step 1</p>");

                        demo.append("<p style=\"color: blue;\">Given, Equation2: eq2</p>".replace("eq2", eq2.toString()));
                        demo.append("<p>Substituting the value of x from Step 1</p>");


                        // xval is a jqMath fraction string, placed in parentheses after a2 ×.
                        model = "$${a2_× (xval) + b2_y = c2_}$$";


                        math = model.replace("a2_", a2_str).replace("b2_", b2_str).replace("c2_", c2_str).replace("xval", xval);
                        math = math.replace("+-", "-");
                        math = math.replace("+ -", "-");
                        math = math.replace("--", "+");
                        math = math.replace("- -", "+");
                        math = math.replace("-+", "-");
                        math = math.replace("- +", "-");

                        demo.append(math);


                        // This branch solves for y in closed form. Substituting x = (c1 - b1y)/a1
                        // into Equation2 and multiplying by a1 gives (b1·a2 - b2·a1)y = c1·a2 -
                        // c2·a1. So yCoefficient is the denominator, and yval holds the numerator
                        // and then y. Example: 2x+3y=8 and x+y=3 give v1=3, v2=2, yCoefficient=1,
                        // v3=6 and v4=8, so y = 2/1 = 2.
                        BigDecimal v1 = eq1.yCoef.multiply(eq2.xCoef);
                        BigDecimal v2 = eq2.yCoef.multiply(eq1.xCoef);
                        BigDecimal yCoefficient = v1.subtract(v2);

                        BigDecimal v3 = eq2.constant.multiply(eq1.xCoef);
                        BigDecimal v4 = eq1.constant.multiply(eq2.xCoef);
                        BigDecimal yval = v4.subtract(v3);

                        // When reached from solve(), the elimination step has already found a
                        // nonzero x coefficient there, which equals -yCoefficient, so this divisor
                        // is never zero on that path. The result is rounded to 3 decimal places,
                        // half up, and then trailing zeros are stripped.
                        yval = (yval.divide(yCoefficient, 3, RoundingMode.HALF_UP).stripTrailingZeros());
                        String yvalue_str = yval.toPlainString();

                        // rvalue is c1·a2, the constant part of the numerator after the
                        // substituted x is multiplied by a2; it equals v4 computed above.
                        BigDecimal rvalue = eq1.constant.multiply(eq2.xCoef);

                        String val = "{";
                        // Multiplying the substituted x by a2 gives (c1·a2 − b1·a2·y) over a1. The
                        // next lines fold b2y into that numerator as v2·y over a1, clear the
                        // denominator so c2 becomes c2·a1 (v3), and combine the y terms.
                        val += rvalue.toPlainString() + " - " + v1.toPlainString() + "y}/{" + a1_str_denom + "}";

                        demo.append(" <p>=> ${xval1 + b2_y = c2_}$</p>".replace("a2_", a2_str).replace("b2_", b2_str).replace("c2_", c2_str).replace("xval1", val)
                                .replace("+-", "-").replace("+ -", "-").replace("--", "+").replace("- -", "+").replace("-+", "-").replace("- +", "-"));

                        val = "{";
                        val += rvalue.toPlainString() + " - " + v1.toPlainString() + "y + " + v2.toPlainString() + "y}/{" + a1_str_denom + "}";

                        demo.append(" <p>=> ${xval2 = c2_}$</p>".replace("a2_", a2_str).replace("b2_", b2_str).replace("c2_", c2_str).replace("xval2", val)
                                .replace("+-", "-").replace("+ -", "-").replace("--", "+").replace("- -", "+").replace("-+", "-").replace("- +", "-"));


                        val = "{";
                        val += rvalue.toPlainString() + " - " + v1.toPlainString() + "y + " + v2.toPlainString() + "y}";

                        demo.append(" <p>=> ${xval3 = c2_}$</p>".replace("a2_", a2_str).replace("b2_", b2_str).replace("c2_", v3.toPlainString()).replace("xval3", val)
                                .replace("- -", "+").replace("+-", "-").replace("+ -", "-").replace("--", "+").replace("- -", "+").replace("-+", "-").replace("- +", "-"));

                        val = "{";
                        // v1 − v2 is yCoefficient, so the two y terms collapse into rvalue −
                        // yCoefficient·y, and moving terms gives yCoefficient·y = rvalue − v3.
                        val += rvalue.toPlainString() + " - " + yCoefficient.toPlainString() + "y}";

                        demo.append(" <p>=> ${xval4 = c2_}$ => ${y_y = b_ - c_}$</p>".replace("c2_", v3.toPlainString()).replace("xval4", val).replace("y_", yCoefficient.toPlainString()).replace("c_", v3.toPlainString()).replace("b_", rvalue.toPlainString())
                                .replace("+-", "-").replace("+ -", "-").replace("--", "+").replace("- -", "+").replace("-+", "-").replace("- +", "-"));

                        // When yCoefficient is 1, y is shown directly. Otherwise the fraction is
                        // written out, and math is reduced to the closing tail so the shared
                        // append below ends the paragraph either way. Example: 3x+2y=12 and
                        // x+4y=14 give yCoefficient = −10, rvalue = 12 and v3 = 42, so y = −30/−10
                        // = 3.
                        if (yCoefficient.compareTo(BigDecimal.ONE) == 0) {
                            math = " <p>=> ${y = yval}$    -------> Step 2</p>".replace("yval", yvalue_str);
                        } else {
                            // bigDecimal is rvalue − v3, which equals v4 − v3, the unrounded
                            // numerator of y, shown beside the rounded result.
                            BigDecimal bigDecimal = (rvalue.subtract(v3));

                            demo.append(("" +
                                    " <p style=\"color: blue;\">=> $\\cl'blueclass'{y = {b_ - c_}/" +
                                    "{y_}" +
                                    " ={r_}/{y_}= yval}$")

                                    .replace("y_", yCoefficient.toPlainString())
                                    .replace("r_", bigDecimal.toPlainString())
                                    .replace("c_", v3.toPlainString())
                                    .replace("b_", rvalue.toPlainString())
                                    .replace("yval", yvalue_str)

                                    .replace("+-", "-")
                                    .replace("+ -", "-")
                                    .replace("--", "+")
                                    .replace("- -", "+")
                                    .replace("-+", "-")
                                    .replace("- +", "-")
                            );
                            math = "    -------> Step 2</p>";

                        }

                        demo.append(math);

                        Equation equation = eq1;

                        String xEquationLabel = "Equation1:";
                        // Equation1's x coefficient is already known to be nonzero in this branch,
                        // so x is back-substituted from Equation1 using the rounded y. Continuing
                        // the example, 3x + 2·3 = 12 gives x = 2.
                        if (eq1.xCoef.compareTo(BigDecimal.ZERO) == 0) {
                            xEquationLabel = "Equation2";
                            equation = eq2;
                        }
                        BigDecimal xvalue = appendXSolution(equation, demo, yval, xEquationLabel);

                        demo.append("</div>");
                        // The elimination working follows the substitution box when solve()
                        // supplied it.
                        if (eliminationExplanation != null) {
                            demo.append(eliminationExplanation);
                        }

                        showHtml(webView, demo.toString());
                        // Both values are the three-decimal results from above. For a value such
                        // as 0.0625, the answer reads 0.063 while the elimination working shows
                        // the exact figure.
                        showAnswer(xvalue.stripTrailingZeros().toPlainString(), yval.stripTrailingZeros().toPlainString());

                    }
    }

    /**
     * Writes the final values into solutionView as three lines: a heading, then x and then y.
     */
    public final void showAnswer(String x, String y) {
        StringBuffer answer = new StringBuffer();
        answer.append("Answer:");
        answer.append("\n");
        answer.append("x = " + x);
        answer.append("\n");
        answer.append("y = " + y);
        solutionView.setText(answer.toString());
    }

    /**
     * Loading an empty page before hiding means the WebView holds no old working while it is
     * hidden.
     */
    public void clearResult() {
        solutionView.setText("");

        // reset webview
        webView.loadDataWithBaseURL("file:///android_asset/", "", "text/html", "utf-8", null);
        webView.setVisibility(View.GONE);

    }

    /**
     * Blanks all six inputs, removes any error markers set by solve(), and clears the shown
     * result. Like solve(), it needs onCreateView to have run.
     */
    public void clearInputs() {
        this.xValue.setText("");
        this.xValue.setError(null);
        this.yValue.setText("");
        this.yValue.setError(null);
        this.conValue.setText("");
        this.conValue.setError(null);
        this.xValue1.setText("");
        this.xValue1.setError(null);
        this.yValue1.setText("");
        this.yValue1.setError(null);
        this.cValue1.setText("");
        this.cValue1.setError(null);
        clearResult();
    }
}
