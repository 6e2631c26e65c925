/*
 * Lets the user check a picture and its crop area, then starts text recognition on it.
 * PassDataManager restores the bitmap and rect fields and writes them back in onSaveInstanceState,
 * and the activity closes if either is missing. The crop view shows the bitmap, and updateBound
 * copies rect into it as its bound. Tapping the crop button switches the view to a looping scan
 * animation, hides the bottom bar, drops any leftover "ocr_fragment" and launches performOcr in
 * the activity's lifecycle scope. While cropping is true, back presses are ignored.
 */
package com.galvodex.calculatorplus;

import app.ui.AnimUpdateListener;
import app.ui.DispatchRunnable;
import app.ui.ViewAnimatorListener;

import app.i18n.Strings;

import passdata.PassField;
import passdata.PassDataManager;

import app.util.ViewExtKt;

import app.base.BaseVBActivity;
import app.base.PerformOcrCoroutineKt;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.galvodex.calculatorplus.databinding.ActivityCropBinding;
import com.galvodex.calculatorplus.widget.CameraXCropView;
import com.galvodex.calculatorplus.widget.RoundLayout;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CropActivity extends BaseVBActivity<ActivityCropBinding> {
    /**
     * Both getters return null before onCreate restores the fields.
     */
    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final Rect getRect() {
        return rect;
    }

    /**
     * The picture to crop.
     */
    @PassField
    private Bitmap bitmap;
    /**
     * The crop area, in the original picture's coordinates.
     */
    @PassField
    private Rect rect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before the base onCreate, so both fields are filled before it and before the
        // null check below.
        PassDataManager.restore(this, savedInstanceState);

        super.onCreate(savedInstanceState);

        // Both the bitmap and the crop area are required
        Parcelable[] required = {bitmap, rect};
        // If restoration leaves either value null, the activity closes and none of the views are
        // set up.
        for (Parcelable value : required) {
            if (value == null) {
                finish();
                return;
            }
        }

        getBinding().cropView.setScaleType(CameraXCropView.ScaleType.CENTER_INSIDE);
        getBinding().cropView.setBitmap(bitmap);
        // post queues the runnable on the main thread, so it runs after this onCreate has
        // returned.
        getBinding().cropView.post(new DispatchRunnable(3, this));

        RoundLayout btnCrop = getBinding().btnCrop;
        Intrinsics.checkNotNullExpressionValue(btnCrop, "btnCrop");
        ViewExtKt.setSafeClickListener(btnCrop, new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CropActivity cropActivity = CropActivity.this;
                cropActivity.getBinding().cropView.scanning = true;
                cropActivity.getBinding().cropView.boundVisible = false;
                // Cancelling any earlier animator keeps repeated taps from running two sweeps on
                // the same view.
                ValueAnimator oldAnimator = cropActivity.getBinding().cropView.scanAnimator;
                if (oldAnimator != null) {
                    oldAnimator.cancel();
                }
                cropActivity.getBinding().cropView.scanAnimator = null;
                cropActivity.getBinding().cropView.postInvalidate();
                // One 0→1 sweep lasts 5000 ms, and it loops until cancelled.
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(5000L);
                animator.addUpdateListener(new AnimUpdateListener(cropActivity.getBinding().cropView, 1));
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addListener(new ViewAnimatorListener(cropActivity.getBinding().cropView, 1));
                animator.start();
                cropActivity.getBinding().cropView.scanAnimator = animator;

                View clCropBottom = cropActivity.getBinding().clCropBottom;
                Intrinsics.checkNotNullExpressionValue(clCropBottom, "clCropBottom");
                // INVISIBLE, so the bottom bar keeps its layout space and the crop view does not
                // shift.
                clCropBottom.setVisibility(View.INVISIBLE);

                Fragment fragment = cropActivity.getSupportFragmentManager().findFragmentByTag("ocr_fragment");
                if (fragment != null) {
                    // commitNow removes the fragment before the OCR job starts, and the state-loss
                    // variant does not throw if state was already saved.
                    cropActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                }

                // The job belongs to the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cropActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> PerformOcrCoroutineKt.performOcr(cropActivity, continuation));
                return Unit.INSTANCE;
            }
        });

        getBinding().cropTitle.setText(Strings.translate("Crop one question only"));
        getBinding().cropHint.setText(Strings.translate("Solve"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // The fields are written into the same bundle that PassDataManager.restore reads when the
        // activity is recreated.
        PassDataManager.save(this, outState);
    }

    /**
     * Static, taking the activity as its argument; it reads the private rect field directly.
     */
    public static void updateBound(CropActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getBinding().cropView.setBound(activity.rect);
    }

    public boolean cropping;

    @Override
    public void onBackPressed() {
        if (cropping) {
            return;
        }
        super.onBackPressed();
    }
}
