/*
 * Forwards the click to Codec.pressKey under the key name "backspace"; the clicked view is not
 * used.
 */
package app.base;

import android.view.View;

import wire.Codec;

/** A short press on the calculator's backspace button deletes the last thing typed. */
public final class BackspaceClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Codec.pressKey("backspace");
    }
}
