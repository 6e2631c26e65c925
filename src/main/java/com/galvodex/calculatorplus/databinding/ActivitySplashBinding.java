package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.camera.AppUtils;

/**
 * Only the root is kept. The nine views checked in inflate must still exist, or inflate throws.
 */
public final class ActivitySplashBinding implements ViewBinding {

    @NonNull
    public final MotionLayout rootView;

    public ActivitySplashBinding(@NonNull MotionLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout root is returned rather than the parent because inflation does not attach.
     * attachToParent adds it afterwards and requires a non-null viewGroup.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(2131427363, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // These four guidelines, four images and one text view are checked for presence only.
        // missingId names the first one absent.
        int missingId = 2131230963;
        if (((Guideline) AppUtils.findDescendantById(root, 2131230963)) != null) {
            missingId = 2131230964;
            if (((Guideline) AppUtils.findDescendantById(root, 2131230964)) != null) {
                missingId = 2131230965;
                if (((Guideline) AppUtils.findDescendantById(root, 2131230965)) != null) {
                    missingId = 2131230966;
                    if (((Guideline) AppUtils.findDescendantById(root, 2131230966)) != null) {
                        missingId = 2131231004;
                        if (((ImageView) AppUtils.findDescendantById(root, 2131231004)) != null) {
                            missingId = 2131231012;
                            if (((ImageView) AppUtils.findDescendantById(root, 2131231012)) != null) {
                                missingId = 2131231013;
                                if (((ImageView) AppUtils.findDescendantById(root, 2131231013)) != null) {
                                    missingId = 2131231014;
                                    if (((ImageView) AppUtils.findDescendantById(root, 2131231014)) != null) {
                                        missingId = 2131231296;
                                        if (((TextView) AppUtils.findDescendantById(root, 2131231296)) != null) {
                                            // The root must be a MotionLayout, otherwise the cast
                                            // throws ClassCastException.
                                            return new ActivitySplashBinding((MotionLayout) root);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
