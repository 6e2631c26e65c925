/*
 * Draws a dashed vertical line down the center of the view, ending in a small filled triangle that
 * points at the bottom edge. The line uses 4dp dashes with 2dp gaps and stops 6dp above the
 * bottom, where the 6dp-wide, 6dp-tall arrow head begins.
 */
package com.galvodex.calculatorplus.widget;

import app.util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class VerticalArrow extends View {

    public final Paint paint;
    public final float strokeWidth;
    public final float dashLength;
    public final float dashGap;
    public final Path path;

    public VerticalArrow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        strokeWidth = DensityUtils.dp(1);
        dashLength = DensityUtils.dp(4);
        dashGap = DensityUtils.dp(2);
        path = new Path();
        paint.setColor(1276384276);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        float viewCenterX = this.getWidth() / 2.0F;

        // Dashed line down to the arrow head.
        for (float y = 0.0F; y < this.getHeight() - DensityUtils.dp(6);
             y += this.dashLength + this.dashGap) {
            // Math.min clips the last dash at the arrow head: on a 27dp view, dashes start at 0,
            // 6, 12 and 18dp, and the last one ends at 21dp instead of 22dp.
            canvas.drawLine(viewCenterX, y, viewCenterX, Math.min(y + this.dashLength,
                    this.getHeight() - DensityUtils.dp(6)), this.paint);
        }

        this.paint.setStyle(Paint.Style.FILL);
        this.path.reset();
        // The path runs from the tip at bottom center up-left by 3dp and 6dp, across 6dp, and
        // closes back to the tip.
        this.path.moveTo(viewCenterX, this.getHeight());
        this.path.rLineTo(-DensityUtils.dp(3), -DensityUtils.dp(6));
        this.path.rLineTo(DensityUtils.dp(6), 0.0F);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }
}
