/*
 * Waits 1.5 seconds on the main thread while the screen is resumed, then opens MainActivity and
 * finishes itself. Pausing cancels the pending jump, and each resume starts the full delay again.
 */
package com.galvodex.calculatorplus;

import android.os.Handler;
import android.os.Looper;

import app.base.BaseVBActivity;

import app.util.IntentHelper;

import com.galvodex.calculatorplus.databinding.ActivitySplashBinding;

public final class SplashActivity extends BaseVBActivity<ActivitySplashBinding> {
    public static final int defaultFlags = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            IntentHelper.startActivityWithExtras(
                    SplashActivity.this,
                    MainActivity.class,
                    null,
                    30
            );
            // finish removes the splash from the back stack, so pressing back in MainActivity does
            // not return here.
            finish();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(navigateRunnable, 1500L);
    }
}
