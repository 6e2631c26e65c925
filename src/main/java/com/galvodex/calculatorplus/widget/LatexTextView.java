/*
 * Shows a LaTeX string through a LatexRenderer that draws inside this fading scroll view, and
 * turns taps on it into clicks on the nearest clickable ancestor. The constructor builds the
 * renderer and seeds its size, color and style from styled attributes. setLatex hands new text to
 * the renderer and turns scrolling off for single-line display. The text setters write straight
 * into the renderer's fields and raise needsRedraw only when the value really changes.
 */
package com.galvodex.calculatorplus.widget;

import app.util.DensityUtils;

import app.ui.FadeScrollView;
import app.ui.LatexRenderer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.base.ThemeAttrs;

import com.galvodex.calculatorplus.R;

public final class LatexTextView extends FadeScrollView {

    /**
     * Holds the current LaTeX source and the text styling; the getters and setters here read and
     * write its fields directly.
     */
    public final LatexRenderer renderer;
    public boolean needsRedraw = true;

    public final boolean setLatex(String latex, boolean singleLine) {
        setScrollEnable(!singleLine);
        return this.renderer.showLatex(latex, singleLine);
    }

    public final String getText() {
        return this.renderer.latex;
    }

    public LatexTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        renderer = new LatexRenderer(context, this, attrs);
        setHorizontalScrollBarEnabled(false);
        requestDisallowInterceptTouchEvent(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.latexTextView);
        // Attribute index 1 is the text size, defaulting to 18dp passed through dpToPx; index 0 is
        // the color and index 2 the style, which defaults to 0.
        renderer.textSize = ta.getDimensionPixelSize(1, DensityUtils.dpToPx(18));
        renderer.textColor = ta.getColor(0, getResources().getColor(R.color.latex_text));
        renderer.textStyle = ta.getInteger(2, 0);
        ta.recycle();

        // Layout previews get a sample equation so the view is not blank.
        if (isInEditMode()) {
            setLatex("2x+3=7", false);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent ev) {
        // Pressed state goes to the ancestor on down and the click fires on an up near the down
        // point. A move away from that point or a cancel clears pressed. With no clickable
        // ancestor the event only reaches the scroll view.
        View ancestor = LatexRenderer.findClickableAncestor(renderer.container);
        if (ancestor != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    renderer.downX = ev.getX();
                    renderer.downY = ev.getY();
                    ancestor.setPressed(true);
                    break;
                case MotionEvent.ACTION_UP:
                    if (renderer.isNearDownPoint(ev)) {
                        ancestor.setPressed(false);
                        ancestor.callOnClick();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (ancestor.isPressed() && !renderer.isNearDownPoint(ev)) {
                        ancestor.setPressed(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    ancestor.setPressed(false);
                    break;
            }
        }

        // Every path reaches this call, so scrolling keeps working while taps are forwarded.
        return super.onTouchEvent(ev);
    }

    public final void setTextColor(int color) {
        if (this.renderer.textColor != color) {
            this.renderer.textColor = color;
            this.needsRedraw = true;
        }
    }

    public final void setTextStyle(int style) {
        if (this.renderer.textStyle != style) {
            this.renderer.textStyle = style;
            this.needsRedraw = true;
        }
    }

    public final void setTextSize(float size) {
        // A change of 0.1 or less counts as the same size, so 18.0 to 18.05 leaves needsRedraw
        // alone while 18.0 to 18.2 sets it; the int overload below compares exactly.
        if (Math.abs(this.renderer.textSize - size) > 0.1f) {
            this.renderer.textSize = size;
            this.needsRedraw = true;
        }
    }

    public final void setTextSize(int size) {
        float sizeFloat = size;
        if (this.renderer.textSize != sizeFloat) {
            this.renderer.textSize = sizeFloat;
            this.needsRedraw = true;
        }
    }

    public final float getTextSize() {
        return this.renderer.textSize;
    }
}
