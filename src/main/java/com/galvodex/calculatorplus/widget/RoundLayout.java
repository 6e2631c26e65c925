/*
 * A ConstraintLayout that paints a soft blurred shadow under itself before its own content. The
 * shadow bitmap is built from the view size in onSizeChanged and kept in a static cache shared by
 * every instance. The cache is keyed by padded size and blur radius, so views of equal size reuse
 * one bitmap. Because the shadow reaches past the view's edges, the parent's child clipping is
 * turned off on attach.
 */
package com.galvodex.calculatorplus.widget;

import app.util.BlurHelper;
import app.util.DensityUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.WeakHashMap;

import com.galvodex.calculatorplus.R;

public final class RoundLayout extends ConstraintLayout {

    // Blurred shadow bitmaps keyed by "width-height-radius".
    public static final WeakHashMap<String, Bitmap> bitmapCache = new WeakHashMap<>();
    public final int shadowRadius = 50;
    public final float shadowOffset = DensityUtils.dp(15);
    public final Paint shadowPaint;
    public final RectF bounds;

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        shadowPaint = new Paint();
        bounds = new RectF();
        shadowPaint.setColor(getResources().getColor(R.color.accent));
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        // The bitmap has a shadowRadius margin on every side, so shifting by -shadowRadius lines
        // its rounded rect up with the view, and shadowOffset then moves it 15dp down.
        canvas.translate(-shadowRadius, shadowOffset - shadowRadius);
        Bitmap shadowBitmap = getShadowBitmap();
        if (shadowBitmap != null) {
            canvas.drawBitmap(shadowBitmap, 0, 0, null);
        }
        canvas.restore();
        super.draw(canvas);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        // With clipping left on, the parts of the shadow outside this view's bounds would be cut
        // off.
        if (viewGroup != null && viewGroup.getClipChildren()) {
            viewGroup.setClipChildren(false);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0f, 0f, w, h);
        getShadowBitmap();
    }

    public final synchronized Bitmap getShadowBitmap() {
        int targetWidth = (int) bounds.width();
        // A 200x80 view gives a 300x180 bitmap keyed "300-180-50"; a cached bitmap that was
        // recycled is rebuilt.
        int correctedWidth = targetWidth + 2 * shadowRadius;
        int targetHeight = (int) bounds.height();
        int correctedHeight = targetHeight + 2 * shadowRadius;

        String key = correctedWidth + "-" + correctedHeight + "-" + shadowRadius;
        Bitmap cachedBitmap = bitmapCache.get(key);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            return cachedBitmap;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(correctedWidth, correctedHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(shadowRadius, shadowRadius);
            shadowPaint.setAlpha(12);
            // The rect is drawn at alpha 12 of 255, with corner radii equal to the view height,
            // then blurred using the shadow radius.
            canvas.drawRoundRect(bounds, bounds.height(), bounds.height(), shadowPaint);

            Bitmap blurredBitmap = BlurHelper.blurBitmapRepeated(shadowRadius, bitmap);
            bitmapCache.put(key, blurredBitmap);
            return blurredBitmap;
        }
    }
}
