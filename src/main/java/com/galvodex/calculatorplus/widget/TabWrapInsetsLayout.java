/*
 * Applies system bar insets as padding to children picked out by their tag, then leaves the insets
 * to the normal handling. A child tagged tag_tab_insets gets the top inset, plus the bottom inset
 * with 79dp added. One tagged tag_top_insets gets only the top inset. Any other child keeps its
 * padding, and left and right padding are kept in both cases.
 */
package com.galvodex.calculatorplus.widget;

import app.util.DensityUtils;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import com.galvodex.calculatorplus.R;

public final class TabWrapInsetsLayout extends ConstraintLayout {

    public TabWrapInsetsLayout(Context context,
                               AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // System bars: status, navigation and caption bars
        Insets inset = WindowInsetsCompat.toWindowInsetsCompat(insets, null).getInsets(WindowInsetsCompat.Type.systemBars());
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            // An untagged child returns a null tag, which never equals the resource string, so it
            // falls through both checks.
            if (Objects.equals(child.getTag(), this.getResources().getString(R.string.tag_tab_insets))) {
                child.setPadding(child.getPaddingLeft(), inset.top, child.getPaddingRight(),
                        inset.bottom + DensityUtils.dpToPx(79));
            } else if (Objects.equals(child.getTag(), this.getResources().getString(R.string.tag_top_insets))) {
                child.setPadding(child.getPaddingLeft(), inset.top, child.getPaddingRight(),
                        child.getPaddingBottom());
            }
        }
        return super.onApplyWindowInsets(insets);
    }
}
