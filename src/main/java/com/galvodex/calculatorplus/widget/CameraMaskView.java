/*
 * Overlays a camera view with a crop frame the user can resize: everything outside the rounded
 * frame is dimmed, four corner marks and a centre dot outline it, and an optional finger hint sits
 * near its bottom-right corner. onSizeChanged derives the smallest allowed size (outerRect, a 68
 * dp square), the largest (innerRect, a square as wide as the view minus 80 dp) and the starting
 * frame, all placed by centerRect. Drags resize the frame, clampToBounds holds it between those
 * two limits, and the clip path is rebuilt after each change so the mask follows the frame.
 */
package com.galvodex.calculatorplus.widget;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import app.core.CommandDispatcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvodex.calculatorplus.R;

public final class CameraMaskView extends View {
    public final int maskColor = 1140850688;
    public final float[] corners;
    public final RectF frame;
    public final Path clipPath;
    public final Paint paint;
    /**
     * True only for a gesture whose down event landed within 20 dp of the frame; onTouchEvent also
     * returns it.
     */
    public boolean dragging;
    public final RectF touchArea;
    /**
     * Previous touch position, x then y, used to turn each move event into a delta.
     */
    public final Float[] lastTouch;
    public final RectF outerRect;
    public final RectF innerRect;
    public final int cornerInset;
    public final Drawable cornerDrawable;
    public final Drawable fingerDrawable;
    public boolean showFinger;

    public CameraMaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        float radius = DensityUtils.dp(8);
        this.corners = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        this.frame = new RectF();
        this.clipPath = new Path();
        this.touchArea = new RectF();
        this.lastTouch = new Float[]{0.0f, 0.0f};
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        // Because this value is negative, the translations in onDraw push each corner mark
        // slightly outside the frame edges.
        this.cornerInset = DensityUtils.dpToPx(-1.0f);
        this.cornerDrawable = ContextCompat.getDrawable(context, R.drawable.camera_corner);
        this.cornerDrawable.setBounds(0, 0, DensityUtils.dpToPx(10), DensityUtils.dpToPx(10));
        this.fingerDrawable = ContextCompat.getDrawable(context, R.drawable.ic_finger);
        this.fingerDrawable.setBounds(0, 0, DensityUtils.dpToPx(28.47f), DensityUtils.dpToPx(43.2f));
    }

    public static void centerRect(RectF rect, int w, int h, float rectWidth, float rectHeight) {
        // Integer division drops half a pixel on odd widths, and the centre sits about 39% of the
        // way down instead of at half height; for h = 1600 centreY is about 622.7.
        float centerX = (float) (w / 2);
        float centerY = h * 0.38915858f;
        rect.set(centerX - (rectWidth / 2), centerY - (rectHeight / 2), centerX + (rectWidth / 2), centerY + (rectHeight / 2));
    }

    // Keeps the frame no smaller than outerRect and no larger than innerRect.
    public final void clampToBounds(RectF rectF) {
        // The outerRect checks run first and the innerRect checks last, so if the two limits ever
        // conflict the largest-size limit wins.
        if (rectF.left > this.outerRect.left) {
            rectF.left = this.outerRect.left;
        }
        if (rectF.top > this.outerRect.top) {
            rectF.top = this.outerRect.top;
        }
        if (rectF.right < this.outerRect.right) {
            rectF.right = this.outerRect.right;
        }
        if (rectF.bottom < this.outerRect.bottom) {
            rectF.bottom = this.outerRect.bottom;
        }
        if (rectF.left < this.innerRect.left) {
            rectF.left = this.innerRect.left;
        }
        if (rectF.top < this.innerRect.top) {
            rectF.top = this.innerRect.top;
        }
        if (rectF.right > this.innerRect.right) {
            rectF.right = this.innerRect.right;
        }
        if (rectF.bottom > this.innerRect.bottom) {
            rectF.bottom = this.innerRect.bottom;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.maskColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.clipPath(this.clipPath, Region.Op.DIFFERENCE);
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.paint);
        canvas.restore();
        canvas.save();
        // A single 10 dp corner drawable serves all four corners: it is translated to each corner
        // and turned 90, -90 or -180 degrees so it runs inward along both edges, for example left
        // and down at the top-right corner.
        canvas.translate(this.cornerInset + this.frame.left, this.cornerInset + this.frame.top);
        this.cornerDrawable.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(this.frame.right - this.cornerInset, this.cornerInset + this.frame.top);
        canvas.rotate(90.0f);
        this.cornerDrawable.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(this.cornerInset + this.frame.left, this.frame.bottom - this.cornerInset);
        canvas.rotate(-90.0f);
        this.cornerDrawable.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(this.frame.right - this.cornerInset, this.frame.bottom - this.cornerInset);
        canvas.rotate(-180.0f);
        this.cornerDrawable.draw(canvas);
        canvas.restore();
        this.paint.setColor(getResources().getColor(R.color.accent));
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.frame.centerX(), this.frame.centerY(), DensityUtils.dp(3), this.paint);
        if (this.showFinger) {
            canvas.save();
            canvas.translate((this.frame.right - this.cornerInset) - DensityUtils.dp(15), (this.frame.bottom - this.cornerInset) - DensityUtils.dp(5));
            this.fingerDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerRect(this.outerRect, w, h, DensityUtils.dp(68), DensityUtils.dp(68));
        // If dp(80) were 240 px on a view 1000 px wide, innerRect and the starting frame would
        // both be 760 px wide, and the frame would be 0.394 of that, about 300 px, tall.
        float size = w - DensityUtils.dp(80);
        centerRect(this.innerRect, w, h, size, size);
        centerRect(this.frame, w, h, size, 0.3943662f * size);
        clampToBounds(this.frame);
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.frame, this.corners, Path.Direction.CCW);
        invalidate();
    }

    public final void setShowFinger(boolean shouldShow) {
        this.showFinger = shouldShow;
        postInvalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // A down inside the frame grown by 20 dp on each side starts a drag. Returning false
            // for any other down makes the framework send the rest of that gesture elsewhere, so
            // MOVE arrives only while dragging.
            case MotionEvent.ACTION_DOWN:
                this.touchArea.set(this.frame);
                this.touchArea.inset(DensityUtils.dp(-20), DensityUtils.dp(-20));
                if (this.touchArea.contains(motionEvent.getX(), motionEvent.getY())) {
                    this.dragging = true;
                    this.touchArea.set(this.frame);
                } else {
                    this.dragging = false;
                }
                // The first touch anywhere hides the finger hint and dispatches command 46 through
                // CommandDispatcher.
                if (this.showFinger) {
                    this.showFinger = false;
                    invalidate();
                    CommandDispatcher.dispatch(46, null);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.dragging = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging resizes the frame symmetrically around its centre.
                float x = motionEvent.getX() - this.lastTouch[0];
                float y = motionEvent.getY() - this.lastTouch[1];
                this.frame.left -= x;
                this.frame.right += x;
                this.frame.top -= y;
                this.frame.bottom += y;
                clampToBounds(this.frame);
                this.clipPath.reset();
                this.clipPath.addRoundRect(this.frame, this.corners, Path.Direction.CCW);
                invalidate();
                break;
        }
        // This is recorded after every event, down included, so the first move is measured from
        // the down point.
        this.lastTouch[0] = motionEvent.getX();
        this.lastTouch[1] = motionEvent.getY();
        return this.dragging;
    }
}
