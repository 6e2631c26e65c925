/*
 * Stand-in for JLatexMathView of ru.noties:jlatexmath-android 0.2.0 (served): the app sets a
 * style on it, which the served view has no place for. It replaces the served class with only
 * what the app calls; the served JLatexMathDrawable draws the formula, whose \text{...} parts go
 * through JLatexMathAndroid's translate listener first. A bold style (Typeface.BOLD) draws the
 * formula bold.
 */
package ru.noties.jlatexmath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JLatexMathView extends View {
    private static final Pattern TEXT = Pattern.compile("\\\\text\\{([^{}]*)\\}");
    private int textSize;
    private int textColor = 0xFF000000;
    private int style;
    private JLatexMathDrawable drawable;

    public JLatexMathView(Context context) {
        super(context);
    }

    public JLatexMathView textSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public JLatexMathView textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public JLatexMathView style(int style) {
        this.style = style;
        return this;
    }

    public void setLatex(String latex) {
        JLatexMathAndroid.TranslateListener listener = JLatexMathAndroid.translateListener;
        if (listener != null) {
            Matcher matcher = TEXT.matcher(latex);
            StringBuffer translated = new StringBuffer();
            while (matcher.find()) {
                matcher.appendReplacement(translated, Matcher.quoteReplacement("\\text{" + listener.translate(matcher.group(1)) + "}"));
            }
            latex = matcher.appendTail(translated).toString();
        }
        if ((style & Typeface.BOLD) != 0) {
            latex = "\\boldsymbol{" + latex + "}";
        }
        drawable = JLatexMathDrawable.builder(latex).textSize(textSize).color(textColor).build();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        JLatexMathDrawable drawable = this.drawable;
        if (drawable == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setMeasuredDimension(drawable.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight(),
                drawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
