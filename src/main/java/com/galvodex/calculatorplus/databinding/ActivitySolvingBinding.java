/*
 * Inflates activity_solving and exposes a CameraLoadingView and a help icon under a
 * WrapInsetsLayout root. inflate checks solvingView, frame_container and ivHelp in that order; a
 * null result for any of them throws a NullPointerException naming it, and only the first and last
 * are kept.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.CameraLoadingView;
import com.galvodex.calculatorplus.widget.WrapInsetsLayout;

import app.camera.AppUtils;

public final class ActivitySolvingBinding implements ViewBinding {

    @NonNull
    public final CameraLoadingView solvingView;

    @NonNull
    public final WrapInsetsLayout rootView;

    @NonNull
    public final ImageView ivHelp;

    /**
     * Stores the root and the two kept views exactly as passed.
     */
    public ActivitySolvingBinding(@NonNull WrapInsetsLayout rootView, @NonNull CameraLoadingView solvingView, @NonNull ImageView ivHelp) {
        this.rootView = rootView;
        this.solvingView = solvingView;
        this.ivHelp = ivHelp;
    }

    @NonNull
    public static ActivitySolvingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySolvingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attachment follows
        // separately when requested.
        View root = layoutInflater.inflate(R.layout.activity_solving, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        int missingId = R.id.solvingView;
        CameraLoadingView solvingView = AppUtils.findDescendantById(root, R.id.solvingView);
        if (solvingView != null) {
            missingId = R.id.frame_container;
            // frame_container must exist but has no field.
            if (((FragmentContainerView) AppUtils.findDescendantById(root, R.id.frame_container)) != null) {
                missingId = R.id.ivHelp;
                ImageView ivHelp = AppUtils.findDescendantById(root, R.id.ivHelp);
                if (ivHelp != null) {
                    // The root cast fails with ClassCastException unless the layout's root is a
                    // WrapInsetsLayout.
                    return new ActivitySolvingBinding((WrapInsetsLayout) root, solvingView, ivHelp);
                }
            }
        }
        // missingId names the check that stopped the chain, for example R.id.ivHelp when only the
        // help icon is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
