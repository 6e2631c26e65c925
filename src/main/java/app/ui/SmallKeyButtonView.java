package app.ui;

import android.content.Context;

import app.util.DensityUtils;
import solve.ResourceKey;

/**
 * Small key: 40 dp per unit of key height.
 */
public final class SmallKeyButtonView extends KeyButtonView {
    public SmallKeyButtonView(Context context, ResourceKey resourceKey, ItemClickListener listener) {
        super(context, resourceKey, listener);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // The dp value is converted before multiplying, e.g. height 2 gives twice the pixel value
        // of 40 dp.
        return new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(40) * getKey().height);
    }
}
