package app.util;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that forwards a click to the callback only when at least minIntervalMillis has
 * passed since the last forwarded click.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1<View, Unit> callback;
    /**
     * Starts at 0, so the first click always passes.
     */
    public long lastClickTime;
    public final int minIntervalMillis = 1000;

    public DebouncedClickListener(Function1<View, Unit> callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The absolute value also lets a click through when the clock has moved backwards by a
        // second or more.
        if (Math.abs(System.currentTimeMillis() - this.lastClickTime) < this.minIntervalMillis) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        this.callback.invoke(v);
    }
}
