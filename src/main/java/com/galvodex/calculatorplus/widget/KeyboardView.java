package com.galvodex.calculatorplus.widget;

import solve.ResourceKey;

import app.util.DensityUtils;

import app.ui.ItemClickListener;
import app.ui.KeyButtonView;
import app.ui.LargeKeyButtonView;
import app.ui.SmallKeyButtonView;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.res.Configuration;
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
    public final LinearLayout createColumn() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        layoutParams.leftMargin = DensityUtils.dpToPx(2.5f);
        layoutParams.rightMargin = DensityUtils.dpToPx(2.5f);
        column.setLayoutParams(layoutParams);
        return column;
    }

    public final void setKeyClickListener(ItemClickListener keyListener) {
        this.keyListener = keyListener;
    }

    // Fills columns of keys; a new column starts once the current one holds columnHeight units.
    public final void populateKeys(List<ResourceKey> list, int columnHeight, boolean secondActive, Function1<? super ResourceKey, ResourceKey> mapper) {
        removeAllViews();
        LinearLayout column = createColumn();
        int count = 0;
        for (ResourceKey resourceKey : list) {
            ResourceKey key = mapper != null ? mapper.invoke(resourceKey) : resourceKey;
            // When secondActive is set, a key's second variant replaces it if one exists.
            if (secondActive) {
                ResourceKey second = key.second;
                if (second != null) {
                    key = second;
                }
            }
            // Capacity is checked before each key is added, so a tall last key can overflow a
            // column. With columnHeight = 4, heights 1, 1 and 3 all land in one column totalling
            // 5. If columnHeight is 0 or less, an empty column is added before the first key.
            if (count >= columnHeight) {
                addView(column);
                count = 0;
                column = createColumn();
            }
            // Landscape uses the small key buttons.
            KeyButtonView keyView = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? new SmallKeyButtonView(getContext(), key, this) : new LargeKeyButtonView(getContext(), key, this);
            column.addView(keyView);
            count += key.height;
        }
        // The last column is added only if it holds a key, so an empty list adds no columns.
        if (column.getChildCount() > 0) {
            addView(column);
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
