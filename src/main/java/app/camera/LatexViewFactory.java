/*
 * Zero-argument function object used in two ways. CameraRunnable posts it to the UI thread to hand
 * a captured frame to its callback. It can also build an ImageLoadingView. first and second are
 * cast by kind: a Function1 and a Bitmap for kind 0, a Context and a LatexImageView otherwise.
 */
package app.camera;

import app.fragments.state.ImageLoadingView;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galvodex.calculatorplus.widget.LatexImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0 passes the bitmap to the callback and returns Unit. Any other kind builds the loading
 * view around the LatexImageView's image.
 */
public final class LatexViewFactory extends Lambda implements Function0 {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Nothing is checked here; a mismatched pair fails with ClassCastException only when invoke
     * runs.
     */
    public LatexViewFactory(int kind, Object first, Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.first).invoke((Bitmap) this.second);
                return Unit.INSTANCE;
            default:
                // The built view is the return value, so callers of this kind get an
                // ImageLoadingView instead of Unit.
                ImageView imageView = LatexImageView.imageViewOf((LatexImageView) this.second);
                Context context = (Context) this.first;
                return new ImageLoadingView(context, imageView);
        }
    }
}
