/*
 * Shows a LaTeX string in a container ViewGroup, either through JLatexMathView or as a plain
 * TextView, using the size, colour and style in its fields. showLatex replaces whatever the
 * container held and falls back to plain text when formula rendering throws. Touch helpers sit
 * alongside: a stored down point with a tolerance test, and a search for the nearest ancestor that
 * has click listeners.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import app.camera.AppUtils;
import app.util.DensityUtils;
import ru.noties.jlatexmath.JLatexMathView;

public final class LatexRenderer {
    public final ViewGroup container;
    /**
     * This is the last string passed to showLatex, kept even when rendering failed.
     */
    public String latex;
    public int textColor;
    /**
     * Holds a Typeface style constant, or 4 for the light face.
     */
    public int textStyle;
    /**
     * The value is in pixels: TextView gets it with COMPLEX_UNIT_PX, and JLatexMathView gets it as
     * an int with any fraction dropped.
     */
    public float textSize;
    public float downX;
    public float downY;
    public final Typeface regularTypeface;
    public final Typeface mediumTypeface;
    public final Typeface lightTypeface;
    /**
     * Climbs the parent chain recursively and returns the first View that has click listeners, or
     * null when the chain ends without a match.
     */
    public static View findClickableAncestor(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            return parentView.hasOnClickListeners() ? parentView : findClickableAncestor(parentView);
        }
        return null;
    }

    public final boolean isNearDownPoint(MotionEvent event) {
        // Both axes must be strictly under 10 px away: with a down point of (100, 100), (109, 95)
        // counts as near but (110, 100) does not.
        return Math.abs(event.getX() - this.downX) < 10.0f && Math.abs(event.getY() - this.downY) < 10.0f;
    }

    public final void applyTypeface(TextView textView) {
        Typeface typeface;
        // BOLD maps to the medium sans-serif face; the italic styles are created from the default
        // family.
        switch (this.textStyle) {
            case Typeface.NORMAL:
                typeface = this.regularTypeface;
                break;

            case Typeface.BOLD:
                typeface = this.mediumTypeface;
                break;

            case Typeface.ITALIC:
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
                break;

            case Typeface.BOLD_ITALIC:
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;

            // style 4 selects the light face
            case 4:
                typeface = this.lightTypeface;
                break;
            default:
                typeface = Typeface.create(Typeface.DEFAULT, this.textStyle);
        }


        textView.setTypeface(typeface);
    }

    public LatexRenderer(Context context, ViewGroup viewGroup, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "view");
        this.container = viewGroup;
        this.textSize = DensityUtils.dp(18);
        this.textColor = -14868699;
        this.regularTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        this.mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        this.lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public final boolean showLatex(String latexString, boolean showAsPlainText) {
        Intrinsics.checkNotNullParameter(latexString, "ltx");
        long startTime = System.currentTimeMillis();
        // The string and content description are updated before rendering, so both match the
        // request even if rendering fails.
        this.latex = latexString;
        this.container.setContentDescription(latexString);
        this.container.removeAllViews();
        if (showAsPlainText) {
            try {
                TextView tv = new TextView(this.container.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                tv.setTextColor(this.textColor);
                applyTypeface(tv);
                tv.setText(latexString);
                tv.setBackgroundColor(Color.TRANSPARENT);
                this.container.addView(tv);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            JLatexMathView latexView;
            try {
                latexView = new JLatexMathView(this.container.getContext());
                latexView.textSize((int) this.textSize);
                latexView.textColor(this.textColor);
                // Style 4 means only the light TextView face, so the formula view gets 0 for it;
                // other values pass through unchanged.
                if (this.textStyle == 4) {
                    latexView.style(0);
                } else {
                    latexView.style(this.textStyle);
                }
                latexView.setLatex(latexString);
                // A formula that throws in setLatex never reaches addView, so the fallback starts
                // with an empty container.
                this.container.addView(latexView);
            } catch (Exception e) {
                e.printStackTrace();
                // fall back to plain text when the formula cannot be rendered
                try {
                    // The fallback calls this method again in plain-text mode, which catches its
                    // own errors and reports them in its result.
                    if (!showLatex(latexString, true)) {
                        return false;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return false;
                }
            }
        }
        try {
            // The time measured includes building the views. After a fallback two lines are
            // logged: the inner call's with isText true and this one with isText false.
            AppUtils.loge("Latex show:" + latexString + " isText:" + showAsPlainText + " TimeCost:" + (System.currentTimeMillis() - startTime));
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }
}
