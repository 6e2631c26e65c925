/*
 * Gives each child tagged tag_tab_insets padding from all four system bar insets, then passes the
 * insets on to the normal handling. In portrait the bottom padding adds 79dp to the bottom inset;
 * in landscape it is the bare inset. Unlike TabWrapInsetsLayout, the child's own left and right
 * padding are replaced by the side insets.
 */
package com.galvodex.calculatorplus.widget;

import app.util.DensityUtils;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import com.galvodex.calculatorplus.R;

public final class TabWrapInsetsLayoutForCalc extends ConstraintLayout {
    public TabWrapInsetsLayoutForCalc(Context context,
                                      AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Orientation is read each time insets are applied, not stored at construction.
        boolean isLandscape =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // System bars: status, navigation and caption bars
        Insets inset = WindowInsetsCompat.toWindowInsetsCompat(insets, null).getInsets(WindowInsetsCompat.Type.systemBars());
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (Objects.equals(child.getTag(), this.getResources().getString(R.string.tag_tab_insets))) {
                int bottom;
                if (isLandscape) {
                    bottom = inset.bottom;
                } else {
                    bottom = inset.bottom + DensityUtils.dpToPx(79);
                }

                child.setPadding(inset.left, inset.top, inset.right, bottom);
            }
        }

        return super.onApplyWindowInsets(insets);
    }
}
