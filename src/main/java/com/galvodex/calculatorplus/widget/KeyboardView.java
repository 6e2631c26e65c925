package com.galvodex.calculatorplus.widget;

import solve.ResourceKey;

import app.util.DensityUtils;

import app.ui.ItemClickListener;
import app.ui.KeyButtonView;
import app.ui.LargeKeyButtonView;
import app.ui.SmallKeyButtonView;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Lays out keys as vertical columns placed side by side horizontally.
 */
public final class KeyboardView extends LinearLayout implements ItemClickListener {
    public static final int STATE_DEFAULT = 0;
    public ItemClickListener keyListener;

    public KeyboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setOrientation(HORIZONTAL);
    }

    /**
     * Weight 1 shares the width evenly between columns, with 2.5 dp margins on each side.
     */
    public final LinearLayout createRow() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.weight = 1.0f;
        layoutParams.leftMargin = DensityUtils.dpToPx(2.5f);
        layoutParams.rightMargin = DensityUtils.dpToPx(2.5f);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    public final void setKeyClickListener(ItemClickListener keyListener) {
        this.keyListener = keyListener;
    }

    // Fills columns of keys; a new column starts once the current one holds i units.
    public final void populateKeys(List<ResourceKey> list, int i, boolean z, Function1<? super ResourceKey, ResourceKey> mapper) {
        removeAllViews();
        LinearLayout createRow = createRow();
        int count = 0;
        for (ResourceKey resourceKey : list) {
            ResourceKey apply2 = mapper != null ? mapper.invoke(resourceKey) : resourceKey;
            // When z is set, a key's second variant replaces it if one exists.
            if (z) {
                ResourceKey resourceKey2 = apply2.second;
                if (resourceKey2 != null) {
                    apply2 = resourceKey2;
                }
            }
            // Capacity is checked before each key is added, so a tall last key can overflow a
            // column. With i = 4, heights 1, 1 and 3 all land in one column totalling 5. If i is 0
            // or less, an empty column is added before the first key.
            if (count >= i) {
                addView(createRow);
                count = 0;
                createRow = createRow();
            }
            // Orientation 2 is landscape, which uses the small key buttons.
            KeyButtonView group = getResources().getConfiguration().orientation == 2 ? new SmallKeyButtonView(getContext(), apply2, this) : new LargeKeyButtonView(getContext(), apply2, this);
            createRow.addView(group);
            count += apply2.height;
        }
        // The last column is added only if it holds a key, so an empty list adds no columns.
        if (createRow.getChildCount() > 0) {
            addView(createRow);
        }
    }

    @Override
    public final void onItemClick(View view, ResourceKey resourceKey) {
        ItemClickListener listener = this.keyListener;
        if (listener != null) {
            listener.onItemClick(view, resourceKey);
        }
    }
}
