/*
 * Hands every child its own copy of the incoming window insets before the normal ConstraintLayout
 * handling runs. The loop ignores what each child returns, so every child gets the same insets
 * whatever earlier children consume.
 */
package com.galvodex.calculatorplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WrapConstraintLayout extends ConstraintLayout {
    public WrapConstraintLayout(Context context,
                                AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            this.getChildAt(i).dispatchApplyWindowInsets(new WindowInsets(insets));
        }

        return super.onApplyWindowInsets(insets);
    }
}
