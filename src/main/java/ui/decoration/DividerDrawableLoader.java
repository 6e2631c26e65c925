/*
 * Zero-argument function that loads the bg_solve_block drawable from the stored context.
 * SpacingItemDecoration wraps it in a Lazy, so the drawable is loaded once and reused.
 */
package ui.decoration;

import androidx.core.content.ContextCompat;

import com.galvodex.calculatorplus.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

public final class DividerDrawableLoader extends Lambda implements Function0 {
    public final Context context;

    public DividerDrawableLoader(final Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return ContextCompat.getDrawable(this.context, R.drawable.bg_solve_block);
    }
}
