/*
 * Key button as wide as its parent and 69 dp tall per unit of the key's height; a key of height 2
 * is 138 dp tall.
 */
package app.ui;

import android.content.Context;

import app.util.DensityUtils;
import solve.ResourceKey;

public final class LargeKeyButtonView extends KeyButtonView {
    public LargeKeyButtonView(Context context, ResourceKey resourceKey, ItemClickListener listener) {
        super(context, resourceKey, listener);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(69) * getKey().height);
    }
}
