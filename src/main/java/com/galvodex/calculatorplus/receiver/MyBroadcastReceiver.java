/*
 * Sets ShareActivity's static shareInProgress flag when the system chooser reports which target
 * the user picked.
 */
package com.galvodex.calculatorplus.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.galvodex.calculatorplus.ShareActivity;

public final class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Called by the share chooser once the user has picked a target.
        ComponentName clickedComponent = (ComponentName) (intent != null ? intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT) : null);
        // A null intent or a missing chosen-component extra leaves the flag as it was, and nothing
        // here ever resets it.
        if (clickedComponent != null) {
            ShareActivity.shareInProgress = true;
        }
    }
}
