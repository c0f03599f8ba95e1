/*
 * Solves ax^2+bx+c=0 for coefficients typed into three fields and shows the roots as text, plus a
 * step-by-step working that the bundled jqMath scripts typeset in a WebView. solve parses and
 * validates the inputs and passes BigDecimal values to showSolution. showSolution may first divide
 * out a common whole factor, then asks findFactors for a split of b to write a factorisation by
 * grouping, and then writes the quadratic formula steps. onCreateView binds every view field the
 * other methods touch, so it has to run first. Editing any input clears the shown answer through
 * clearSolution.
 */
package com.app.mathequationsolver.ui.maths;

import com.app.util.MathUtils;
import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.mathequationsolver.R;
import com.app.mathequationsolver.ui.listeners.SolveClickListener2;
import com.app.mathequationsolver.ui.listeners.ResetClickListener2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QuadraticFragment extends Fragment {

    public EditText aInput;
    public EditText bInput;
    public EditText cInput;
    public TextView solutionText;
    public View rootView;
    public Button solveButton;
    public Button resetButton;
    /**
     * solutionView receives each generated working page; standardFormView only gets the fixed
     * standard-form line set in onCreateView.
     */
    public WebView solutionView;
    public WebView standardFormView;
    public AdView adView;

    /**
     * stripTrailingZeros makes the scale test exact: 4.0 becomes 4 with scale 0 and 300 becomes
     * 3E+2 with scale -2, so both pass, while 2.50 becomes 2.5 with scale 1 and fails. Any
     * exception, such as a null argument, leaves the result false.
     */
    public boolean isInteger(BigDecimal bigDecimal) {
        boolean flag = false;
        try {
            BigDecimal strippedBD = bigDecimal.stripTrailingZeros();
            if (strippedBD.scale() <= 0) {
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * a, b and c are reassigned to the reduced values when a factor is removed, so every step
     * after the first block works on the reduced equation. a must be non-zero, which solve checks,
     * because every root divides by 2a.
     */
    public final void showSolution(BigDecimal a,BigDecimal b,BigDecimal c){
        StringBuffer workingBuffer=new StringBuffer();
        StringBuffer commonFactorBuffer=new StringBuffer();
        if(isInteger(a) && isInteger(b) && isInteger(c)){
            // greatest common divisor of |a|, |b| and |c|
            long commonFactor=MathUtils.gcd(MathUtils.gcd(a.longValue() < 0 ? a.longValue() * -1 : a.longValue(), b.longValue() < 0 ? b.longValue() * -1 : b.longValue()).longValue(), c.longValue() < 0 ? c.longValue() * -1 : c.longValue());
            if(commonFactor>1){
                // The placeholders a_, b_ and c_ are filled in, then sign pairs are folded: 2, -4,
                // 2 first gives 2x^2+-4x+2=0 and then 2x^2-4x+2=0.
                String str = "<p style=\"color: blue;\">" + "Given, $a_x^2+b_x+c_=0$" + "</p>";
                str = str.replace("a_", a.toPlainString()).replace("b_", b.toPlainString()).replace("c_", c.toPlainString());
                str = str.replace("+-", "-").replace("+ -", "-").replace("--", "+").replace("- -", "+").replace("-+", "-").replace("- +", "-");
                commonFactorBuffer.append(str);

                // a negative leading coefficient moves its sign into the common factor
                if(a.compareTo(BigDecimal.ZERO)<0)
                    commonFactor*=-1;

                // The division is exact because commonFactor divides each whole coefficient; for
                // example 2, 4, 2 with factor 2 gives 1, 2, 1.
                a = a.divide(new BigDecimal(commonFactor));
                b = b.divide(new BigDecimal(commonFactor));
                c = c.divide(new BigDecimal(commonFactor));

                // t1 and t2 hide a unit coefficient so the line reads x^2 rather than 1x^2, and -x
                // rather than -1x; c keeps its digits because a constant of 1 must still show.
                // With -2, -4, -2 the factor becomes -2, and the next two lines read
                // -2(x^2+2x+1)=0 and x^2+2x+1=0.
                String t1=a.toPlainString();
                String t2=b.toPlainString();

                if(t1.equals("1"))
                    t1="";

                if(t1.equals("-1"))
                    t1="-";

                if(t2.equals("1"))
                    t2="";

                if(t2.equals("-1"))
                    t2="-";

                String str1 = "<p style=\"color: blue;\"> => " + "$h_(a_x^2+b_x+c_)=0$" + "</p>";
                str1 = str1.replace("a_", t1).replace("b_", t2).replace("c_", c.toPlainString()).replace("h_",""+commonFactor);
                str1 = str1.replace("+-", "-").replace("+ -", "-").replace("--", "+").replace("- -", "+").replace("-+", "-").replace("- +", "-");

                commonFactorBuffer.append(str1);

                String str2 = "<p style=\"color: blue;\"> => " + "$a_x^2+b_x+c_=0$" + "</p>";
                str2 = str2.replace("a_", t1).replace("b_", t2).replace("c_", c.toPlainString());
                str2 = str2.replace("+-", "-").replace("+ -", "-").replace("--", "+").replace("- -", "+").replace("-+", "-").replace("- +", "-");

                commonFactorBuffer.append(str2);
            }

        }
        // Uses the reduced coefficients when a factor was removed; a non-null result is the pair
        // p, q with p+q=b and p*q=a*c that the grouping steps split bx into.
        List<Long> res=findFactors(a, b, c);
        String a1=""+a;
        String a2=""+a;

        if(a2.equals("1"))
            a2="";

        if(a.compareTo(BigDecimal.ZERO)<0){
            a1="("+a+")";
        }

        // The b forms fill different slots: b1 is substituted for b (bracketed if negative), b2 is
        // -b for the numerator, b3 is b squared, and b4 is the signed term after x^2. For example,
        // b = -1 gives b4 = - so the equation reads x^2-x.
        String b1=""+b;
        String b2=""+b.negate();
        String b3=""+b.multiply(b);
        String b4="+"+b;

        if(b.compareTo(BigDecimal.ONE)==0)
            b4="+";

        String c1=""+c;
        String c2="+"+c;

        if(b.compareTo(BigDecimal.ZERO)<0){
            b1="("+b+")";
            b4=""+b;

            if(b4.equals("-1"))
                b4="-";
        }
        if(b.equals(BigDecimal.ZERO)){
            b1="0";
            b2="0";
            b3="0";
        }

        if(c.equals(BigDecimal.ZERO))
            c1="0";

        if(c.compareTo(BigDecimal.ZERO)<0){
            c1="("+c+")";
            c2=""+c;
        }

        // 4ac is bracketed when negative so b^2-4ac reads 9-(-8) rather than 9--8.
        BigDecimal _4ac=a.multiply(c).multiply(new BigDecimal("4"));
        String _4ac1=""+_4ac;
        if(_4ac.compareTo(BigDecimal.ZERO)<0){
            _4ac1="("+_4ac+")";
        }
        if(_4ac.equals(BigDecimal.ZERO)){
            _4ac1="0";
        }

        // The sign of D = b^2-4ac picks the branch below: two real roots, a repeated root or a
        // complex pair. For x^2-3x+2, D = 9-8 = 1.
        BigDecimal _b2_4ac=b.pow(2).subtract(_4ac);

        String rootS="";

        // √|D| is printed as a whole number when exact, otherwise with six decimals; in the
        // negative case an i is appended.
        if(_b2_4ac.compareTo(BigDecimal.ZERO)<0){
            // The perfect-square test compares the root with its rounded value, so D = -16 gives
            // 4i while D = 8 gives 2.828427 from the default six-decimal %f.
            if(Math.round(Math.sqrt(-_b2_4ac.doubleValue()))!=Math.sqrt(-_b2_4ac.doubleValue()))
                rootS=String.format("%fi",Math.sqrt(-_b2_4ac.doubleValue()));
            else{
                long r1=(long)Math.sqrt(-_b2_4ac.doubleValue());
                rootS=r1+"i";
            }
        } else{
            if(Math.round(Math.sqrt(_b2_4ac.doubleValue()))!=Math.sqrt(_b2_4ac.doubleValue()))
                rootS=String.format("%f",Math.sqrt(_b2_4ac.doubleValue()));
            else{
                long r1=(long)Math.sqrt(_b2_4ac.doubleValue());
                rootS=r1+"";
            }

        }

        String root1="";
        String root2="";
        if(_b2_4ac.compareTo(BigDecimal.ZERO)>0){
            // A whole double root keeps Double's own text such as 2.0; others go through
            // MathUtils.round. For x^2-3x+2 the roots are (3+1)/2 = 2.0 and (3-1)/2 = 1.0.
            double r1 = (-b.doubleValue() + Math.sqrt(_b2_4ac.doubleValue())) / (2 * a.doubleValue());
            double r2 = (-b.doubleValue() - Math.sqrt(_b2_4ac.doubleValue())) / (2 * a.doubleValue());
            if(Math.round(r1)==r1)
                root1=""+r1;
            else
                root1=MathUtils.round(new BigDecimal(r1)).toPlainString();

            // A zero root, including -0.0, which compares equal to 0, is written as plain 0.
            if(r1==0)
                root1="0";

            if(Math.round(r2)==r2)
                root2=""+r2;
            else
                root2=MathUtils.round(new BigDecimal(r2)).toPlainString();

            if(r2==0)
                root2="0";

        } else{
            if(_b2_4ac.compareTo(BigDecimal.ZERO)==0){
                double r1 = -b.doubleValue() / (2 * a.doubleValue());
                // Adding 0 turns a -0.0 quotient into 0.0, so %f prints 0.000000 rather than
                // -0.000000. x^2+2x+1 gives -2/2 = -1.000000 for both roots.
                r1+=0;
                root1=String.format("%f",r1);
                root2=root1;
            }
            else{
                // r1 is the real part -b/2a and r2 the imaginary part √(-D)/2a, which is negative
                // when a is. x^2+2x+5 has D = -16 and gives -1.000000+2.000000i and
                // -1.000000-2.000000i.
                double r1 = (-b.doubleValue()) / (2 * a.doubleValue());
                r1+=0;
                double r2=Math.sqrt(-_b2_4ac.doubleValue()) / (2 * a.doubleValue());
                if(r1==0){
                    root1=String.format("%fi",r2);
                    root2=String.format("-%fi",r2);
                    // A negative r2 makes the format yield --, which is dropped, so root2 shows
                    // the magnitude without a sign.
                    root2=root2.replace("--","");
                }
                else{
                    root1=String.format("%f+%fi",r1,r2);
                    root1=root1.replace("+-","-");
                    root2=String.format("%f-%fi",r1,r2);
                    root2=root2.replace("--","+");
                }
            }
        }

        solutionText.setText("Roots:\n"+root1+"\n"+root2);

        // This section appears only when findFactors found p and q; a_1 and a_2 are their display
        // forms, with unit coefficients hidden.
        if(res!=null && res.size()==2){
            String a_1=""+res.get(0);
            String a_2=""+res.get(1);
            if(a_1.equals("1"))
                a_1="";

            if(a_1.equals("-1"))
                a_1="-";

            if(a_2.equals("1"))
                a_2="";

            if(a_2.equals("-1"))
                a_2="-";

            workingBuffer.append("<h3>Solving using factorisation</h3>");

            workingBuffer.append("<div style=\"border: thin solid black;\">");

            // For x^2+5x+6 with p, q = 2, 3, this line reads x^2+5x+6=0 and the next one
            // x^2+2x+3x+6=0.
            String str="<p style=\"color: blue;\">Given, $a_x^2+b_x+c=0$</p>";
            str=str.replace("a_", a2);
            str=str.replace("+b_", b4);
            str=str.replace("+c", c2);

            workingBuffer.append(str);

            String str7="<p> => $a_x^2+b1_x+b2_x+c=0$</p>";
            str7=str7.replace("a_", a2);
            str7=str7.replace("b1_", a_1);
            str7=str7.replace("b2_", a_2);
            str7=str7.replace("+c", c2);
            str7=str7.replace("+-","-");

            workingBuffer.append(str7);

            // d1 = gcd(a, p) is taken out of ax^2+px and d2 = gcd(q, c) out of qx+c, leaving (a/d1
            // x + p/d1) and (q/d2 x + c/d2). For x^2+5x+6, d1 = 1 and d2 = 3, so the line reads
            // x(x+2)+3(x+2)=0.
            Long d1=gcd(a.longValue(),res.get(0));
            Long d2=gcd(res.get(1),c.longValue());

            String str71=""+d1+"x";

            if(str71.equals("1x"))
                str71="x";

            if(str71.equals("-1x"))
                str71="-x";

            String str8=""+(a.longValue()/d1);
            String str9=""+(a.longValue()/d1);
            if(str9.equals("1"))
                str9="";

            if(str9.equals("-1"))
                str9="-";

            String str10=""+(res.get(0)/d1);
            String str11=""+d2;
            String str12=""+(res.get(1)/d2)+"x";
            String str13=""+d1;
            String str14=""+(c.longValue()/d2);

            if(str12.equals("1x"))
                str12="x";

            if(str12.equals("-1x"))
                str12="-x";

            String str15="<p> => $d1_(a_x+b1_)+d2_(b2_+c_)=0$</p>";
            str15=str15.replace("a_", str9);
            str15=str15.replace("b1_", str10);
            str15=str15.replace("b2_", str12);
            str15=str15.replace("d1_", str71);
            str15=str15.replace("d2_", str11);
            str15=str15.replace("c_", str14);
            str15=str15.replace("+-","-");

            workingBuffer.append(str15);

            // The common bracket is written from the first group only (a/d1 and p/d1), giving
            // (x+3)(x+2)=0 in the same example.
            String str151="<p> => $(d1_+d2_)(a_x+b1_)=0$</p>";
            str151=str151.replace("a_", str9);
            str151=str151.replace("b1_", str10);
            str151=str151.replace("b2_", str12);
            str151=str151.replace("d1_", str71);
            str151=str151.replace("d2_", str11);
            str151=str151.replace("c_", str14);
            str151=str151.replace("+-","-");

            workingBuffer.append(str151);

            String str16="<p> => $(d1_+d2_)=0$  or  $(a_x+b1_)=0$</p>";
            str16=str16.replace("a_", str9);
            str16=str16.replace("b1_", str10);
            str16=str16.replace("b2_", str12);
            str16=str16.replace("d1_", str71);
            str16=str16.replace("d2_", str11);
            str16=str16.replace("c_", str14);
            str16=str16.replace("+-","-");

            workingBuffer.append(str16);

            // Each factor set to zero gives x = -d2/d1 and x = -(p/d1)/(a/d1). d11_ takes the bare
            // d1 value, and dropping -- shows the negation of a negative number as positive. The
            // example gives x = -3/1 or x = -2/1.
            String str17="<p style=\"color: blue;\"> => $\\cl'blueclass'{x = {-d2_}/{d11_}}$  or  $ \\cl'blueclass'{x = {-b1_}/{a_}}$</p>";
            str17=str17.replace("a_", str8);
            str17=str17.replace("b1_", str10);
            str17=str17.replace("d11_", str13);
            str17=str17.replace("d1_", str71);
            str17=str17.replace("d2_", str11);
            str17=str17.replace("c_", str14);
            str17=str17.replace("+-","-");
            str17=str17.replace("--","");

            workingBuffer.append(str17);

            // extra line with the signs moved to the denominators, when they are negative
            String str18=null;
            if(d2>0 && d1<0 && ((res.get(0)/d1)>0 && (a.longValue()/d1)<0))
                str18="<p style=\"color: blue;\"> => $\\cl'blueclass'{x = {d2_}/{-d11_}}$  or  $\\cl'blueclass'{ x = {b1_}/{-a_}}$</p>";
            else if(d2>0 && d1<0)
                str18="<p style=\"color: blue;\"> => $\\cl'blueclass'{x = {d2_}/{-d11_}}$  or  $\\cl'blueclass'{x = {-b1_}/{a_}}$</p>";
            else if((res.get(0)/d1)>0 && (a.longValue()/d1)<0)
                str18="<p style=\"color: blue;\"> => $\\cl'blueclass'{x = {-d2_}/{d11_}}$  or  $ \\cl'blueclass'{x = {b1_}/{-a_}}$</p>";

            if(str18!=null){
                str18=str18.replace("a_", str8);
                str18=str18.replace("b1_", str10);
                str18=str18.replace("d11_", str13);
                str18=str18.replace("d1_", str71);
                str18=str18.replace("d2_", str11);
                str18=str18.replace("c_", str14);
                str18=str18.replace("+-","-");
                str18=str18.replace("--","");

                workingBuffer.append(str18);
            }

            // The last line passes the same two quotients to MathUtils.toFraction, built from the
            // strings already made for d2, d1, p/d1 and a/d1.
            String sol1=MathUtils.toFraction(new BigDecimal(str11).negate(),new BigDecimal(str13));
            String sol2=MathUtils.toFraction(new BigDecimal(str10).negate(),new BigDecimal(str8));
            String str17s="<p style=\"color: blue;\"> => $x = x1_$  or  $ x = x2_$</p>";
            str17s=str17s.replace("x1_", sol1);
            str17s=str17s.replace("x2_", sol2);

            workingBuffer.append(str17s);

            workingBuffer.append("</div>");

        }

        // This section is built whether or not factorisation succeeded. Each line copies the
        // formula template and substitutes one more stage: values, then D, then √D, then each
        // root.
        workingBuffer.append("<h3>Solution using direct Formula</h3>\n<div style=\"border: thin solid black;\">");
        workingBuffer.append("<p>" + "<b>For a quadratic equation $ax^2+bx+c=0$ with $a\u22600$,the roots are derived from the below formula:</b>" + "</p>\n");
        String firstString = "$$x={-b\u00b1\u221a{b^2-4ac}}/{2a}$$\n";
        workingBuffer.append(firstString);
        workingBuffer.append("<br/>");
        firstString="<b>Solution for $a_x^2+b_x+c=0$";
        firstString=firstString.replace("a_",a2);
        firstString=firstString.replace("+b_",b4);
        firstString=firstString.replace("+c",c2);
        firstString+="</b>";
        workingBuffer.append(firstString);
        workingBuffer.append("<br/><br/>Here a = "+a+" , b= "+b+" and c="+c+" \n<br/><br/>");
        firstString="$$x={-b\u00b1\u221a{b^2-4*a*c}}/{2*a}$$\n";
        // replace swaps single letters here, so every a, then b, then c in the template is
        // substituted. This depends on the template holding those letters only as coefficients.
        firstString=firstString.replace("a",a1);
        firstString=firstString.replace("b",b1);
        firstString=firstString.replace("c",c1);
        workingBuffer.append(firstString);
        workingBuffer.append("\n");
        firstString="$$x={-b\u00b1\u221a{b^2-4*a*c}}/{2*a}$$\n";
        firstString=firstString.replace("b^2",b3);
        firstString=firstString.replace("4*a*c",_4ac1);
        firstString=firstString.replace("2*a",""+(new BigDecimal("2")).multiply(a));
        // -b has to be replaced before the bare b, or the numerator would become -(b1) instead of
        // the negated b2. For b = -3 it starts with 3.
        firstString=firstString.replace("-b",b2);
        firstString=firstString.replace("b",b1);
        workingBuffer.append(firstString);
        workingBuffer.append("\n");
        firstString="$$x={-b\u00b1\u221a{b^2-4*a*c}}/{2*a}$$\n";
        firstString=firstString.replace("b^2-4*a*c",""+_b2_4ac);
        firstString=firstString.replace("2*a",""+(new BigDecimal("2")).multiply(a));
        firstString=firstString.replace("-b",b2);
        firstString=firstString.replace("b",b1);
        workingBuffer.append(firstString);
        workingBuffer.append("\n");
        firstString="$$x={-b\u00b1\u221a{b^2-4*a*c}}/{2*a}$$\n";
        // The whole root group becomes rootS, so x^2-3x+2 reads x={3±1}/{2} here.
        firstString=firstString.replace("\u221a{b^2-4*a*c}",rootS);
        firstString=firstString.replace("2*a",""+(new BigDecimal("2")).multiply(a));
        firstString=firstString.replace("-b",b2);
        firstString=firstString.replace("b",b1);
        workingBuffer.append(firstString);
        workingBuffer.append("\n");
        workingBuffer.append("<b>");
        firstString="$$root1={-b+\u221a{b^2-4*a*c}}/{2*a}$$\n";
        firstString=firstString.replace("\u221a{b^2-4*a*c}",rootS);
        firstString=firstString.replace("2*a",""+(new BigDecimal("2")).multiply(a));
        // root1 and root2 reuse the -b, √D and 2a substitutions and are followed by the values
        // from the branch above, such as =2.0 and =1.0.
        firstString=firstString.replace("-b",b2);

        workingBuffer.append(firstString);
        workingBuffer.append("\n$$="+root1+"$$");

        firstString="$$root2={-b-\u221a{b^2-4*a*c}}/{2*a}$$\n";
        firstString=firstString.replace("\u221a{b^2-4*a*c}",rootS);
        firstString=firstString.replace("2*a",""+(new BigDecimal("2")).multiply(a));
        firstString=firstString.replace("-b",b2);
        workingBuffer.append(firstString);
        workingBuffer.append("\n$$="+root2+"$$");
        workingBuffer.append("</b>");

        workingBuffer.append("</div>");

        String page="<html>\n" +
                "<body>\n"+
                commonFactorBuffer.toString()+
                workingBuffer.toString()+

                "<link rel=\"stylesheet\" href=\"mathscribe/jqmath-0.4.3.css\">\n" +
                "<style>.blueclass *{ color:blue ;}div {background-color: white;overflow-x:scroll;overflow-y:scroll;border: solid red;padding: 10;margin: 10;}</style>" +
                "<script src=\"mathscribe/jquery-3.4.0.min.js\"></script>\n" +
                "<script src=\"mathscribe/jqmath-etc-0.4.6.min.js\" charset=\"utf-8\"></script>\n"+
                "</body>\n"+
                "</html>";

        solutionView.loadDataWithBaseURL("file:///android_asset/", page, "text/html","utf-8",null);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // JavaScript and DOM storage are enabled on both WebViews because their pages load the
        // bundled jQuery and jqMath scripts.
        rootView = inflater.inflate(R.layout.fragment_quadratic, container, false);
        solutionView = rootView.findViewById(R.id.wv);
        solutionView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = solutionView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        solutionView.loadDataWithBaseURL("file:///android_asset/", "", "text/html","utf-8",null);


        standardFormView = rootView.findViewById(R.id.wv1);
        standardFormView.setWebViewClient(new WebViewClient());
        WebSettings webSettings1 = standardFormView.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setDomStorageEnabled(true);

        aInput= rootView.findViewById(R.id.aValue);
        // Each coefficient field gets a watcher, so typing in any of them wipes the previous
        // answer.
        addInputWatcher(aInput);

        bInput= rootView.findViewById(R.id.bValue);
        addInputWatcher(bInput);

        cInput= rootView.findViewById(R.id.cValue);
        addInputWatcher(cInput);

        solutionText = rootView.findViewById(R.id.solution);

        solveButton = rootView.findViewById(R.id.solve);
        solveButton.setOnClickListener(new SolveClickListener2(this));

        resetButton = rootView.findViewById(R.id.reset);
        resetButton.setOnClickListener(new ResetClickListener2(this));

        String str=
                "<html>\n" +
                        "<body>\n"+
                        "<p><b>" + "Standard form of quadratic equation: $ax^2+bx+c=0$" + "</b></p>"+

                        "<link rel=\"stylesheet\" href=\"mathscribe/jqmath-0.4.3.css\">\n" +
                        "<script src=\"mathscribe/jquery-3.4.0.min.js\"></script>\n" +
                        "<script src=\"mathscribe/jqmath-etc-0.4.6.min.js\" charset=\"utf-8\"></script>\n"+
                        "</body>\n"+
                        "</html>";

        standardFormView.loadDataWithBaseURL("file:///android_asset/", str, "text/html","utf-8",null);



        adView = rootView.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return rootView;
    }

    /**
     * Delegates to MathUtils.gcd; showSolution uses it for d1 and d2.
     */
    public Long gcd(long p, long q) {
        return MathUtils.gcd(p, q);
    }

    // Splits b into two integers whose product is a*c; null when none is found
    public List<Long> findFactors(BigDecimal par_A, BigDecimal par_B, BigDecimal par_C){
        BigDecimal product=par_A.multiply(par_C);
        List<Long> res=new ArrayList<Long>(2);
        if(isInteger(par_A) && isInteger(par_B) && isInteger(par_C)){

            //check par_A, par_B and par_C are integers, as the grouping divides a and c; a*c is then one too
            Long r1 = product.longValue();
            Long r2=par_B.longValue();
            // Every loop tests pairs that sum to b, (i, b-i), (b+i, -i) or (b-i, i), against ac.
            // The signs of ac and b choose the start and direction, and each loop stops once i
            // passes 1000 in size.
            if(r1>0){
                if(r2>0){
                    // ac > 0 and b > 0 means both parts are positive, so i stops at b/2. x^2+5x+6
                    // tries 1*4, then 2*3 = 6, and returns [2, 3].
                    for(long i=1;i<=r2/2;i++){
                        if(i*(par_B.longValue()-i)==r1){
                            res.add(i);
                            res.add(par_B.longValue()-i);
                            return res;
                        }
                        if(i>1000) break;
                    }
                } else{
                    // Both parts are negative here, so i counts down to b/2. x^2-3x+2 returns [-1,
                    // -2] at i = -1; b = 0 gives an empty range and null.
                    for(long i=-1;i>=r2/2;i--){
                        if(i*(par_B.longValue()-i)==r1){
                            res.add(i);
                            res.add(par_B.longValue()-i);
                            return res;
                        }
                        if(i<-1000) break;
                    }
                }
            } else{
                if(r2>=0){
                    long tmp=1;
                    // tmp = (b+i)(-i) falls as i grows, so the loop ends once tmp reaches or
                    // passes ac. x^2+x-6 gives -2, then -6, and returns [3, -2]; with c = 0 the
                    // first product is already below 0 and null follows.
                    for(long i=1;tmp>r1;i++){
                        tmp=1*(par_B.longValue()+i)*(-i);
                        if(tmp==r1){
                            res.add(par_B.longValue()+i);
                            res.add(-i);
                            return res;
                        }
                        if(i>1000) break;
                    }
                } else{
                    // The condition 1 > r1 holds for every ac in this branch, so only a match or
                    // the 1000 limit ends the loop. x^2-x-6 returns [-3, 2] at i = 2.
                    for(long i=1;1>r1;i++){
                        if(i*(par_B.longValue()-i)==r1){
                            res.add(par_B.longValue()-i);
                            res.add(i);
                            return res;
                        }
                        if(i>1000) break;
                    }
                }
            }



        }


        // Reached when a coefficient is not whole or no pair turned up in the searched range.
        return null;
    }


    public final void addInputWatcher(EditText input){
        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                clearSolution();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The blank page keeps the same asset base URL that showSolution uses.
     */
    public void clearSolution(){
        solutionText.setText("");
        solutionView.loadDataWithBaseURL("file:///android_asset/", "", "text/html","utf-8",null);
    }

    public void resetInputs(){
        aInput.setText("");
        aInput.setError(null);

        bInput.setText("");
        bInput.setError(null);

        cInput.setText("");
        cInput.setError(null);

        clearSolution();
    }

    /**
     * Each field is parsed on its own, so every invalid input is marked in one pass. a must also
     * be non-zero, while b and c may be zero. The outer catch turns any failure in showSolution
     * into a message in solutionText.
     */
    public void solve(){
        try{
            clearSolution();
            boolean isValid=true;
            BigDecimal a,b,c;
            String aValue=aInput.getText().toString();
            String bValue=bInput.getText().toString();
            String cValue=cInput.getText().toString();

            try{
                a=new BigDecimal(aValue);
            } catch (Exception e){
                isValid=false;
                a=null;
                aInput.setError("Please enter valid value");
            }

            if(a!=null){
                if(a.compareTo(BigDecimal.ZERO)==0){
                    isValid=false;
                    aInput.setError("Please enter non zero value");
                }
            }

            try{
                b=new BigDecimal(bValue);
            } catch (Exception e){
                isValid=false;
                b=null;
                bInput.setError("Please enter valid value");
            }

            try{
                c=new BigDecimal(cValue);
            } catch (Exception e){
                isValid=false;
                c=null;
                cInput.setError("Please enter valid value");
            }

            if(isValid){
                showSolution(a,b,c);
            }

        } catch(Exception e){
            solutionText.setText("An error occurred while solving the equation. Please try again.");
        }
    }

}
