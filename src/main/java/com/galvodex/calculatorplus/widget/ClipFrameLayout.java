/*
 * Clips its children to a rounded rectangle that covers the whole layout. The radius is read from
 * index 0 of the ThemeAttrs.clipFrameLayout styled attributes and defaults to 8 dp; onSizeChanged
 * rebuilds the path and dispatchDraw applies it.
 */
package com.galvodex.calculatorplus.widget;

import app.util.DensityUtils;

import app.base.ThemeAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class ClipFrameLayout extends FrameLayout {
    public final Path clipPath = new Path();
    public final float cornerRadius;

    public ClipFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float defaultRadius = DensityUtils.dp(8);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, ThemeAttrs.clipFrameLayout);
        this.cornerRadius = ta.getDimension(0, defaultRadius);
        ta.recycle();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Clipping here affects only the children; the layout's own background is drawn before
        // dispatchDraw and stays unclipped.
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.clipPath.reset();
        // The measured size is used, and the path stays empty until the first size change.
        RectF bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float radius = this.cornerRadius;
        this.clipPath.addRoundRect(bounds, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
    }
}
