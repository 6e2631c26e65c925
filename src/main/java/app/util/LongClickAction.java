/*
 * Long-click listener whose behaviour depends on a mode chosen at construction. Mode 1 sends "AC"
 * to Codec.pressKey. Every mode returns true, which marks the long click as consumed.
 */
package app.util;

import android.view.View;

import wire.Codec;

public final class LongClickAction implements View.OnLongClickListener {

    public final int mode;

    public LongClickAction(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return true;
            case 1:
                Codec.pressKey("AC");
                return true;
            default:
                return true;
        }
    }
}
