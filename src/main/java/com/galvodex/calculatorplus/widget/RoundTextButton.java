/*
 * A text view that can paint the same kind of blurred, downward-offset shadow behind itself as
 * RoundLayout, with its own static bitmap cache and a fainter alpha of 5. shadowEnabled comes from
 * styled attribute index 0 and defaults to true. When it is false, onSizeChanged skips building
 * the bitmap and draw skips painting it. The bitmap is rebuilt only on a cache miss for the padded
 * width, height and radius, so same-sized buttons share it.
 */
package com.galvodex.calculatorplus.widget;

import app.util.BlurHelper;
import app.util.DensityUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.WeakHashMap;

import app.base.ThemeAttrs;

import com.galvodex.calculatorplus.R;

public class RoundTextButton extends AppCompatTextView {

    // Blurred shadow bitmaps keyed by "width-height-radius".
    public static final WeakHashMap<String, Bitmap> bitmapCache = new WeakHashMap<>();

    public boolean shadowEnabled;
    public final int shadowRadius;
    public final float shadowOffset;
    public final Paint shadowPaint;
    public final RectF bounds;

    public RoundTextButton(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute to the full constructor below.
        this(context, attrs, 0);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (shadowEnabled) {
            canvas.save();
            // Shifting by -shadowRadius cancels the bitmap's margin, and shadowOffset then drops
            // the shadow 15dp below the text.
            canvas.translate(-shadowRadius, shadowOffset - shadowRadius);
            Bitmap shadowBitmap = getShadowBitmap();
            canvas.drawBitmap(shadowBitmap, 0, 0, null);
            canvas.restore();
        }
        super.draw(canvas);
    }

    public final synchronized Bitmap getShadowBitmap() {
        int targetWidth = (int) bounds.width();
        // Each side gets a shadowRadius margin so the blur has room to spread: a 120x48 button
        // gives a 220x148 bitmap.
        int correctedWidth = targetWidth + 2 * shadowRadius;
        int targetHeight = (int) bounds.height();
        int correctedHeight = targetHeight + 2 * shadowRadius;

        String key = correctedWidth + "-" + correctedHeight + "-" + shadowRadius;
        Bitmap cachedBitmap = bitmapCache.get(key);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            return cachedBitmap;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(correctedWidth, correctedHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(shadowRadius, shadowRadius);
            shadowPaint.setAlpha(5);
            canvas.drawRoundRect(bounds, bounds.height(), bounds.height(), shadowPaint);

            Bitmap blurredBitmap = BlurHelper.blurBitmapRepeated(shadowRadius, bitmap);
            bitmapCache.put(key, blurredBitmap);
            return blurredBitmap;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        // Turning off the parent's child clipping lets the shadow show outside this view's bounds.
        if (viewGroup != null && viewGroup.getClipChildren()) {
            viewGroup.setClipChildren(false);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0f, 0f, w, h);
        if (shadowEnabled) {
            getShadowBitmap();
        }
    }

    public RoundTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shadow geometry and color are fixed here; only shadowEnabled is then replaced by the
        // styled attribute.
        shadowEnabled = true;
        shadowRadius = 50;
        shadowOffset = DensityUtils.dp(15);
        shadowPaint = new Paint();
        bounds = new RectF();
        shadowPaint.setColor(context.getResources().getColor(R.color.accent));

        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.roundTextButton);
        shadowEnabled = ta.getBoolean(0, true);
        ta.recycle();
    }
}
