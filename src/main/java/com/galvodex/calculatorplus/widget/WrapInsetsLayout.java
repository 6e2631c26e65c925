/*
 * Applies system-bar insets as padding to tagged children each time insets are dispatched, then
 * lets ConstraintLayout's own handling run. Tags are matched by string equality against two string
 * resources, so a child must carry exactly that text.
 */
package com.galvodex.calculatorplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.galvodex.calculatorplus.R;

import java.util.Objects;

/**
 * Root of the full-screen screens: like TabWrapInsetsLayout without the tab bar, the child tagged
 * tag_tab_insets is padded by the top and bottom system bars, the one tagged tag_top_insets by the
 * top one, and the others are left under the bars.
 */
public final class WrapInsetsLayout extends ConstraintLayout {

    public WrapInsetsLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // systemBars covers the status, navigation and caption bars together.
        Insets inset = WindowInsetsCompat.toWindowInsetsCompat(insets, null).getInsets(WindowInsetsCompat.Type.systemBars());
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (Objects.equals(child.getTag(), getResources().getString(R.string.tag_tab_insets))) {
                // Padding is set, not added, so repeated inset passes do not stack; left and right
                // padding are kept.
                child.setPadding(child.getPaddingLeft(), inset.top, child.getPaddingRight(), inset.bottom);
            } else if (Objects.equals(child.getTag(), getResources().getString(R.string.tag_top_insets))) {
                child.setPadding(child.getPaddingLeft(), inset.top, child.getPaddingRight(), child.getPaddingBottom());
            }
        }
        return super.onApplyWindowInsets(insets);
    }
}
