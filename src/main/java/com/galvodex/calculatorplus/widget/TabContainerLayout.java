/*
 * Pads its bottom edge by the system bars' bottom inset so content stays clear of the bottom bar.
 * Left, top and right padding are cleared each time insets arrive, and the normal inset handling
 * then continues.
 */
package com.galvodex.calculatorplus.widget;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class TabContainerLayout extends FrameLayout {
    public TabContainerLayout(Context context,
                              AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // System bars: status, navigation and caption bars
        Insets inset = WindowInsetsCompat.toWindowInsetsCompat(insets, null).getInsets(WindowInsetsCompat.Type.systemBars());
        setPadding(0, 0, 0, inset.bottom);
        return super.onApplyWindowInsets(insets);
    }
}
