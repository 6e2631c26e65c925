/*
 * Restores its PassField values in onCreate, hands rect and bitmap to solvingView and then
 * launches performSolvingOcr in the lifecycle scope, which cancels the coroutine when the activity
 * is destroyed. rect is required to be non-null. Back presses are ignored while busy is true, and
 * the getters give outside code read access to the private restored values.
 */
package com.galvodex.calculatorplus;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import screen.WindowUtils;

import app.base.BaseVBActivity;

import app.base.PerformSolvingOcrCoroutineKt;

import app.util.IntentHelper;

import app.util.ViewExtKt;

import passdata.PassDataManager;

import passdata.PassField;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.galvodex.calculatorplus.databinding.ActivitySolvingBinding;

/**
 * Shows the captured bitmap with the selected rect while performSolvingOcr runs. Both values
 * arrive as PassField values.
 */
public final class SolvingActivity extends BaseVBActivity<ActivitySolvingBinding> {
    @PassField
    private Bitmap bitmap;
    @PassField
    private Rect rect;
    /**
     * Read only by onBackPressed, where true swallows the back press.
     */
    public boolean busy;

    @Override
    public void onBackPressed() {
        if (busy) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    @Override
    public boolean useLightNavigationBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowUtils.setUp(getWindow());
        // Restore must come before rect and bitmap are read; if rect is missing, checkNotNull
        // throws and the screen fails to open.
        PassDataManager.INSTANCE.restore(this, bundle);

        Rect rect = this.rect;
        Intrinsics.checkNotNull(rect);
        getBinding().solvingView.setRect(rect);
        getBinding().solvingView.setBitmap(bitmap);

        // The help button starts hidden but keeps its click listener, so showing it later needs no
        // extra wiring.
        ViewExtKt.hide(getBinding().ivHelp);
        ViewExtKt.setSafeClickListener(getBinding().ivHelp, new Function1() {
            @Override
            public Object invoke(Object it) {
                Intrinsics.checkNotNullParameter((View) it, "it");
                IntentHelper.startActivityWithExtras(SolvingActivity.this, TutorialActivity.class, null, 30);

                return Unit.INSTANCE;
            }
        });

        // Launched last, so the view already has its rect and bitmap; CoroutineStart.DEFAULT
        // schedules the coroutine right away.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PerformSolvingOcrCoroutineKt.performSolvingOcr(this, continuation));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Saving the PassField values lets a recreated activity restore rect, so the checkNotNull
        // in onCreate does not fail.
        PassDataManager.INSTANCE.save(this, bundle);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Rect getRect() {
        return rect;
    }
}
