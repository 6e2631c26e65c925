/*
 * Displays a bitmap scaled by one matrix and lets the user adjust a crop rectangle held in view
 * coordinates. updateMatrix maps picture pixels to the view for the bitmap, imageRect and the
 * bound; it runs on every bitmap, bound, scale type or size change. onTouchEvent edits cropRect
 * directly, settle animates it back over the picture, and getCropBitmap inverts the same matrix to
 * cut out the selected pixels. This view only reads scanning, scanAnimator and animProgress.
 */
package com.galvodex.calculatorplus.widget;

import app.ui.CropRectAnimListener;
import app.util.DensityUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * Shows a picture and a crop rect over it. Dragging an edge or corner resizes the rect, dragging
 * inside moves it; on release it slides back inside the picture. While scanning, touches are
 * ignored and a line sweeps across the rect.
 */
public final class CameraXCropView extends View {
    /**
     * CENTER_INSIDE is the only mode, and setScaleType ignores its argument and just recomputes
     * the matrix.
     */
    public enum ScaleType { CENTER_INSIDE }

    public final int maskColor = 1140850688;
    public final int strokeColor = -1424384;
    /**
     * A resized edge stops minSize pixels from the opposite edge.
     */
    public final float minSize = DensityUtils.dp(48);
    /**
     * touchSlop both widens the area where a press is accepted and sets how near an edge a press
     * must be to grab it.
     */
    public final float touchSlop = DensityUtils.dp(24);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    /** The picture's bounds and the crop rect, in view coordinates. */
    public final RectF imageRect = new RectF();
    public final RectF cropRect = new RectF();
    public Bitmap bitmap;
    public Rect bound;
    /**
     * While scanning is true, touches are refused; the scan line is drawn only if scanAnimator is
     * also running.
     */
    public boolean scanning;
    public boolean boundVisible;
    public ValueAnimator scanAnimator;
    public float animProgress;
    public int animDirection = 1;
    // edges held by the current drag: left, top, right, bottom; all four move the rect
    private final boolean[] dragEdges = new boolean[4];
    /**
     * Position of the previous event, from which each move's dx and dy are taken.
     */
    private float lastX;
    private float lastY;

    public CameraXCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScaleType(ScaleType scaleType) {
        updateMatrix();
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateMatrix();
    }

    /** Sets the crop rect to rect, given in the picture's pixels. */
    public final void setBound(Rect rect) {
        this.bound = rect;
        this.boundVisible = true;
        updateMatrix();
    }

    /** The part of the picture inside the crop rect, or null when there is none. */
    public final Bitmap getCropBitmap() {
        Bitmap bitmap = this.bitmap;
        Matrix inverse = new Matrix();
        // Returns null without a bitmap, or when the matrix cannot be inverted, as with a zero
        // scale.
        if (bitmap == null || !this.matrix.invert(inverse)) {
            return null;
        }
        RectF mapped = new RectF();
        inverse.mapRect(mapped, this.cropRect);
        Rect rect = new Rect();
        // roundOut widens to whole pixels, so no partly covered pixel is lost; for example, 10.2
        // to 50.7 becomes 10 to 51.
        mapped.roundOut(rect);
        // intersect clips the rect to the bitmap and is false when they do not overlap, so
        // createBitmap gets in-range bounds.
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || rect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    // CENTER_INSIDE: the whole picture, centred, scaled down to fit and never up.
    private void updateMatrix() {
        Bitmap bitmap = this.bitmap;
        // Before layout the size is zero. onSizeChanged calls this again, so a bitmap or bound set
        // early still takes effect.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Take a 4000x3000 bitmap in a 1080x1920 view: the scale is min(1, 0.27, 0.64) = 0.27, so
        // it is drawn 1080x810 and moved down 555. A 500x400 bitmap keeps scale 1 and is centred
        // at (290, 760).
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        this.matrix.setScale(scale, scale);
        this.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        this.imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.matrix.mapRect(this.imageRect);
        if (this.bound != null) {
            this.cropRect.set(this.bound);
            this.matrix.mapRect(this.cropRect);
        }
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null) {
            return;
        }
        // The paint is shared and its alpha comes from the last color set, so it is reset to draw
        // the bitmap fully opaque.
        this.paint.setAlpha(255);
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        this.paint.setColor(this.maskColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.save();
        // DIFFERENCE clips out the crop rect, so the full-view fill dims only what lies outside
        // it.
        canvas.clipRect(this.cropRect, Region.Op.DIFFERENCE);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), this.paint);
        canvas.restore();
        if (this.boundVisible) {
            this.paint.setColor(Color.WHITE);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(DensityUtils.dp(2));
            canvas.drawRect(this.cropRect, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            float r = DensityUtils.dp(6);
            canvas.drawCircle(this.cropRect.left, this.cropRect.top, r, this.paint);
            canvas.drawCircle(this.cropRect.right, this.cropRect.top, r, this.paint);
            canvas.drawCircle(this.cropRect.left, this.cropRect.bottom, r, this.paint);
            canvas.drawCircle(this.cropRect.right, this.cropRect.bottom, r, this.paint);
        }
        ValueAnimator animator = this.scanAnimator;
        if (this.scanning && animator != null && animator.isRunning()) {
            this.paint.setColor(this.strokeColor);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(DensityUtils.dp(2));
            // With left 100, width 400 and animProgress 0.25, the line is at x = 200.
            float x = this.cropRect.left + this.cropRect.width() * this.animProgress;
            canvas.drawLine(x, this.cropRect.top, x, this.cropRect.bottom, this.paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.scanning) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF grab = new RectF(this.cropRect);
                grab.inset(-this.touchSlop, -this.touchSlop);
                // A press more than touchSlop outside the rect is not taken, and no later events
                // of that gesture reach this view.
                if (!grab.contains(x, y)) {
                    return false;
                }
                this.dragEdges[0] = Math.abs(x - this.cropRect.left) < this.touchSlop;
                this.dragEdges[1] = Math.abs(y - this.cropRect.top) < this.touchSlop;
                // Right and bottom are taken only when left or top is not, so a narrow rect
                // grabbed near both sides resizes from the left or top.
                this.dragEdges[2] = !this.dragEdges[0] && Math.abs(x - this.cropRect.right) < this.touchSlop;
                this.dragEdges[3] = !this.dragEdges[1] && Math.abs(y - this.cropRect.bottom) < this.touchSlop;
                if (!(this.dragEdges[0] || this.dragEdges[1] || this.dragEdges[2] || this.dragEdges[3])) {
                    Arrays.fill(this.dragEdges, true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Left and right are both true only after the fill above, since right requires
                // left to be false.
                boolean moveAll = this.dragEdges[0] && this.dragEdges[2];
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                if (this.dragEdges[0]) {
                    // Resizing clamps to minSize: with left 100, right 300, minSize 132 and dx
                    // +100, left becomes min(200, 168) = 168.
                    this.cropRect.left = moveAll ? this.cropRect.left + dx : Math.min(this.cropRect.left + dx, this.cropRect.right - this.minSize);
                }
                if (this.dragEdges[1]) {
                    this.cropRect.top = moveAll ? this.cropRect.top + dy : Math.min(this.cropRect.top + dy, this.cropRect.bottom - this.minSize);
                }
                if (this.dragEdges[2]) {
                    this.cropRect.right = moveAll ? this.cropRect.right + dx : Math.max(this.cropRect.right + dx, this.cropRect.left + this.minSize);
                }
                if (this.dragEdges[3]) {
                    this.cropRect.bottom = moveAll ? this.cropRect.bottom + dy : Math.max(this.cropRect.bottom + dy, this.cropRect.top + this.minSize);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        this.lastX = x;
        this.lastY = y;
        return true;
    }

    // Slides the crop rect back inside the picture, shrinking it where it is larger.
    private void settle() {
        RectF to = new RectF(this.cropRect);
        // Shifts right or down by how far the rect sticks out past the picture's left or top edge.
        to.offset(Math.max(0, this.imageRect.left - to.left), Math.max(0, this.imageRect.top - to.top));
        // Then shifts left or up for the right and bottom edges. When the rect is wider than the
        // picture this step wins: with image 0 to 1080, a rect from -50 to 1200 goes to 0 to 1250,
        // then to -170 to 1080.
        to.offset(Math.min(0, this.imageRect.right - to.right), Math.min(0, this.imageRect.bottom - to.bottom));
        // intersect trims the oversize part, giving 0 to 1080 in that example. Nothing animates if
        // the rect cannot overlap the picture or no change remains.
        if (!to.intersect(this.imageRect) || to.equals(this.cropRect)) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        // The listener gets the target and a copy of the start, so the start stays fixed while
        // cropRect moves.
        animator.addUpdateListener(new CropRectAnimListener(this, to, new RectF(this.cropRect)));
        animator.start();
    }
}
