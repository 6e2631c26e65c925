/*
 * Gaussian-blurs bitmaps with RenderScript's intrinsic blur, splitting large radii into several
 * passes. blurBitmapRepeated owns the RenderScript context for one call and runs blurBitmap with
 * the same bitmap as input and output.
 */
package app.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.galvodex.calculatorplus.CPApplication;

public final class BlurHelper {
    /**
     * A radius of 0 or less returns without touching output. The U8_4 element matches 8-bit RGBA
     * pixels, and the result is copied back into output after forEach.
     */
    public static void blurBitmap(RenderScript renderScript, Bitmap input, Bitmap output, int radius) {
        if (radius <= 0) {
            return;
        }
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setRadius(radius);
        blur.setInput(Allocation.createFromBitmap(renderScript, input));
        Allocation allocation = Allocation.createFromBitmap(renderScript, output);
        blur.forEach(allocation);
        allocation.copyTo(output);
    }

    @SuppressLint({"NewApi"})
    public static Bitmap blurBitmapRepeated(int radius, Bitmap bitmap) {
        RenderScript renderScript = null;
        try {
            Bitmap blurred = Bitmap.createBitmap(bitmap);
            renderScript = RenderScript.create(CPApplication.instance);
            // The intrinsic blur accepts at most radius 25, so larger radii are applied in passes.
            for (int pass = 0; pass < radius / 25; pass++) {
                blurBitmap(renderScript, blurred, blurred, 25);
            }
            // The remainder pass finishes the radius: 60 gives two passes of 25 then one of 10.
            // For 50 the remainder is 0, which blurBitmap skips.
            blurBitmap(renderScript, blurred, blurred, radius % 25);
            renderScript.destroy();
            return blurred;
        } catch (Exception ignored) {
            // On any failure the caller's bitmap is returned unblurred, and the context is freed.
            if (renderScript != null) {
                renderScript.destroy();
            }
            return bitmap;
        }
    }
}
