/*
 * Inflates activity_splash and exposes only its root MotionLayout. inflate still requires nine
 * views, four guidelines, four image views and one text view, each found by ID in a fixed order,
 * and keeps none of them; the first missing one causes a NullPointerException that names it. A
 * binding is built only after all nine checks pass.
 */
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

import com.galvodex.calculatorplus.R;

public final class ActivitySplashBinding implements ViewBinding {

    @NonNull
    public final MotionLayout rootView;

    /**
     * The root is the binding's only field, since the checked views are not stored.
     */
    public ActivitySplashBinding(@NonNull MotionLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches; the root is added to viewGroup afterwards only when
        // attachToParent is true, and viewGroup must then be non-null.
        View root = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Each check reassigns missingId before its lookup; a layout missing only ivSplash2 stops
        // with missingId equal to R.id.ivSplash2.
        int missingId = R.id.guideline1;
        if (((Guideline) AppUtils.findDescendantById(root, R.id.guideline1)) != null) {
            missingId = R.id.guideline2;
            if (((Guideline) AppUtils.findDescendantById(root, R.id.guideline2)) != null) {
                missingId = R.id.guideline3;
                if (((Guideline) AppUtils.findDescendantById(root, R.id.guideline3)) != null) {
                    missingId = R.id.guideline4;
                    if (((Guideline) AppUtils.findDescendantById(root, R.id.guideline4)) != null) {
                        missingId = R.id.ivLogo;
                        if (((ImageView) AppUtils.findDescendantById(root, R.id.ivLogo)) != null) {
                            missingId = R.id.ivSplash1;
                            if (((ImageView) AppUtils.findDescendantById(root, R.id.ivSplash1)) != null) {
                                missingId = R.id.ivSplash2;
                                if (((ImageView) AppUtils.findDescendantById(root, R.id.ivSplash2)) != null) {
                                    missingId = R.id.ivSplash3;
                                    if (((ImageView) AppUtils.findDescendantById(root, R.id.ivSplash3)) != null) {
                                        missingId = R.id.latexTextView;
                                        if (((TextView) AppUtils.findDescendantById(root, R.id.latexTextView)) != null) {
                                            // The root element of activity_splash must be a
                                            // MotionLayout, or the cast throws ClassCastException.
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
        // getResourceName maps missingId to its package:type/name text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
