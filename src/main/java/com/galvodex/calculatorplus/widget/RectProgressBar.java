/*
 * Draws a flat horizontal progress bar: a background rectangle across the whole view, then a
 * progress rectangle from the left edge covering progress/max of the width. Colors, the starting
 * progress and max come from styled attributes, and setProgress stores a new value and
 * invalidates.
 */
package com.galvodex.calculatorplus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.base.ThemeAttrs;

public class RectProgressBar extends View {
    public int progressColor = Color.YELLOW;
    public int backgroundColor = 0;
    public final Paint paint;

    public float progress = 0.0F;
    public int max = 100;

    public final RectF bounds;

    public RectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.rectProgressBar);
        backgroundColor = ta.getColor(2, Color.WHITE);
        progressColor = ta.getColor(3, -11153696);
        progress = ta.getFloat(1, 0.0F);
        max = ta.getInteger(0, 100);
        ta.recycle();

        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0.0F, 0.0F, getWidth(), getHeight());
        paint.setColor(backgroundColor);
        canvas.drawRect(bounds, this.paint);

        // The right edge sits at progress/max of the width and reuses the full-height rect set
        // above; progress 25 of max 100 on a 400px view ends at x=100.
        bounds.right = progress * getWidth() * 1.0F / max;
        paint.setColor(progressColor);
        canvas.drawRect(bounds, this.paint);
    }
}
