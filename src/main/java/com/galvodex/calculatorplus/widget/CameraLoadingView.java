/*
 * Renders a crop preview: a bitmap drawn at the view's origin, a translucent mask over everything
 * outside a rounded crop rect, and, while an animator set from outside is running, a scan line at
 * the fraction progress across the rect with a drawable trail beside it. setRect fixes both the
 * crop rect and the clip path the mask uses, setBitmap supplies the image, and getCropBitmap cuts
 * the same rect out of that bitmap. The bitmap is drawn unscaled at 0,0, so coordinates in rect
 * are also its pixel coordinates.
 */
package com.galvodex.calculatorplus.widget;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.core.content.res.ResourcesCompat;

import app.util.DensityUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.galvodex.calculatorplus.R;

public final class CameraLoadingView extends View {
    public static final int DEFAULT_MODE = 0;
    public Bitmap bitmap;
    public final int maskColor = 1140850688;
    public final int strokeColor = -1424384;
    public final float[] corners;
    public final RectF rect;
    public final Path clipPath;
    public final Paint paint;
    public final Lazy drawableLazy;
    public final Lazy drawableRevertLazy;
    public final float maxHalfWidth;
    /**
     * Picks the side the trail is drawn on: 1 puts it left of the line and -1 right of it; any
     * other value, DEFAULT_MODE included, draws the line alone.
     */
    public int mode;
    public ValueAnimator animator;
    /**
     * Read by onDraw as the line position, where 0 is the rect's left edge and 1 its right edge;
     * this class never sets it or the animator.
     */
    public float progress;

    public CameraLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        float radius = DensityUtils.dp(6);
        this.corners = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        this.rect = new RectF();
        this.clipPath = new Path();
        this.mode = 1;
        // Both drawables are fetched lazily with the view's Resources and the context's
        // theme, from onDraw only.
        this.drawableLazy = LazyKt.lazy(new DrawableLoader(context));
        this.drawableRevertLazy = LazyKt.lazy(new RevertDrawableLoader(context));
        this.maxHalfWidth = DensityUtils.dp(121);
    }

    private final Drawable getDrawable() {
        return (Drawable) this.drawableLazy.getValue();
    }

    private final Drawable getDrawableRevert() {
        return (Drawable) this.drawableRevertLazy.getValue();
    }

    /**
     * Initializer for LazyKt.lazy: invoke runs on the first getValue only, and the drawable it
     * returns is kept for later frames.
     */
    private final class DrawableLoader extends Lambda implements Function0 {
        private final Context context;

        DrawableLoader(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object invoke() {
            Resources resources = CameraLoadingView.this.getResources();
            Resources.Theme theme = this.context.getTheme();
            return ResourcesCompat.getDrawable(resources, R.drawable.bg_scan_line, theme);
        }
    }

    private final class RevertDrawableLoader extends Lambda implements Function0 {
        private final Context context;

        RevertDrawableLoader(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object invoke() {
            Resources resources = CameraLoadingView.this.getResources();
            Resources.Theme theme = this.context.getTheme();
            return ResourcesCompat.getDrawable(resources, R.drawable.bg_scan_line_revert, theme);
        }
    }

    public final Bitmap getCropBitmap() {
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        // roundOut floors left and top and ceils right and bottom, so the crop keeps any partial
        // edge pixel.
        this.rect.roundOut(rect);
        int width = rect.width();
        int height = rect.height();
        // An empty rect gives null; otherwise the rect must lie inside the bitmap, because
        // Bitmap.createBitmap throws on an out-of-range region.
        return (width <= 0 || height <= 0) ? null : Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setColor below leaves the mask colour's alpha on the shared paint, so without this reset
        // the next frame's bitmap would be drawn translucent.
        this.paint.setAlpha(255);
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
        }
        this.paint.setColor(this.maskColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.save();
        // DIFFERENCE restricts the fill to the area outside the rounded rect; restore then drops
        // the clip before the scan line is drawn.
        canvas.clipPath(this.clipPath, Region.Op.DIFFERENCE);
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.paint);
        canvas.restore();
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.paint.setColor(this.strokeColor);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(DensityUtils.dp(2));
            RectF rectF = this.rect;
            // Scan line sweeping across the rect; its trail is widest halfway through.
            float lineX = (rectF.width() * this.progress) + rectF.left;
            canvas.drawLine(lineX, rectF.top, lineX, rectF.bottom, this.paint);
            // offset goes from -1 to 1 as progress goes from 0 to 1, and pow with exponent 1.0
            // leaves it unchanged, so the trail width falls linearly from halfWidth at the
            // midpoint to 0 at both edges. For a rect 400 px wide at left 100 with progress 0.25,
            // lineX is 200, offset is -0.5 and the trail is half of min(200, maxHalfWidth).
            double offset = (this.progress * 2) - 1.0;
            double halfWidth = Math.min(rectF.width() / 2.0f, this.maxHalfWidth);
            double trailWidth = (1.0f - Math.pow(Math.abs(offset), 1.0)) * halfWidth;
            int mode = this.mode;
            // Mode -1 gives the reversed drawable the bounds from the line rightwards, and mode 1
            // gives the normal drawable the bounds from lineX - trailWidth up to the line; both
            // span the rect's full height, truncated to int.
            if (mode == -1) {
                Drawable drawableRevert = getDrawableRevert();
                if (drawableRevert != null) {
                    drawableRevert.setBounds((int) lineX, (int) rectF.top, (int) (lineX + trailWidth), (int) rectF.bottom);
                }
                Drawable drawableRevert2 = getDrawableRevert();
                if (drawableRevert2 != null) {
                    drawableRevert2.draw(canvas);
                }
            } else if (mode == 1) {
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    drawable.setBounds((int) (lineX - trailWidth), (int) rectF.top, (int) lineX, (int) rectF.bottom);
                }
                Drawable drawable2 = getDrawable();
                if (drawable2 != null) {
                    drawable2.draw(canvas);
                }
            }
        }
    }

    /**
     * The values are copied into the view's own RectF and the clip path is rebuilt with 6 dp
     * corners; postInvalidate lets callers on any thread ask for the redraw.
     */
    public final void setRect(Rect rect) {
        this.rect.set(rect);
        this.clipPath.reset();
        this.clipPath.addRoundRect(new RectF(rect), this.corners, Path.Direction.CCW);
        postInvalidate();
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        postInvalidate();
    }
}
