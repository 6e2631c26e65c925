/*
 * Zero-argument factory that returns a new ImageView as a retry placeholder: the sticker_retry
 * drawable, centred and only ever scaled down, on a fixed solid background colour.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import com.galvodex.calculatorplus.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StyledImageViewFactory extends Lambda implements Function0
{
    public final Context context;

    public StyledImageViewFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        final ImageView imageView = new ImageView(this.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The colour is given as a packed ARGB int.
        imageView.setBackgroundColor(-986896);
        imageView.setImageResource(R.drawable.sticker_retry);
        return imageView;
    }
}
