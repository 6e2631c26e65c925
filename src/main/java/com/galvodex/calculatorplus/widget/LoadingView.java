/*
 * Draws three dots in a row that pulse in size and opacity one after another. While attached, an
 * ObjectAnimator sweeps progress from -1.5 to 1.5 every 2 seconds, repeating without end. Each new
 * value invalidates the view, and onDraw turns it into one fraction per dot. The view measures
 * itself to fit the three largest dots and ignores the parent's specs.
 */
package com.galvodex.calculatorplus.widget;

import app.util.DensityUtils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;

import app.base.ThemeAttrs;

public final class LoadingView extends View {

    public final Paint paint;
    public ObjectAnimator animator;

    public final float dotRadius = 3.5F * Resources.getSystem().getDisplayMetrics().density;
    public final float maxRadius = 5F * Resources.getSystem().getDisplayMetrics().density;
    public final float dotSpacing = DensityUtils.dp(8);
    public float progress;

    public final float minAlpha = 0.3f;
    public final float maxAlpha = 1f;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();

        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.loadingView);
        int dotColor = ta.getColor(0, Color.WHITE);
        ta.recycle();

        paint.setColor(dotColor);
    }

    // Set through the "progress" property animator.
    @Keep
    public final void setProgress(float value) {
        this.progress = value;
        invalidate();
    }

    public final void drawDot(Canvas canvas,
                              float originX,
                              float originY,
                              double fraction,
                              Paint p) {
        // Fraction 0..1 maps linearly onto alpha 0.3..1 and radius dotRadius..maxRadius; at
        // fraction 0.25 alpha becomes 0.475, or 121 of 255.
        double curAlpha = (maxAlpha - minAlpha) * fraction + minAlpha;
        p.setAlpha((int) (curAlpha * 255));
        float curRadius = (float) ((maxRadius - dotRadius) * fraction + dotRadius);
        canvas.drawCircle(originX, originY, curRadius, p);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The old animator is cancelled before a new one is made, so reattaching never leaves two
        // animators driving progress.
        if (animator != null) {
            animator.cancel();
        }

        animator = ObjectAnimator.ofFloat(this, "progress", -1.5f, 1.5f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each dot gets cos² of progress shifted by one third of a period, so the bright dot walks
        // left to right: at progress 0 the fractions are 1, 0.25, 0.25 and at 1 they are 0.25, 1,
        // 0.25. cos² repeats every 3 progress units, matching the -1.5..1.5 range, so both ends
        // give 0, 0.75, 0.75 and the loop has no jump.
        double a = Math.pow(Math.cos(progress * Math.PI / 3), 2);
        double b = Math.pow(Math.cos((progress - 1) * Math.PI / 3), 2);
        double c = Math.pow(Math.cos((progress - 2) * Math.PI / 3), 2);

        paint.setStyle(Paint.Style.FILL);
        drawDot(canvas, maxRadius, maxRadius, a, paint);
        drawDot(canvas, maxRadius * 3 + dotSpacing, maxRadius, b, paint);
        drawDot(canvas, maxRadius * 5 + dotSpacing * 2, maxRadius, c, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is three largest-dot diameters plus two gaps, which is where the third dot's
        // right edge lands at 5*maxRadius + 2*dotSpacing + maxRadius.
        int w = (int) (maxRadius * 3 * 2 + dotSpacing * 2);
        int h = (int) (maxRadius * 2);
        setMeasuredDimension(w, h);
    }
}
