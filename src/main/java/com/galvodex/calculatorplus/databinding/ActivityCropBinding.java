/*
 * Inflates the activity_crop layout and gathers its required views into final fields. The
 * three-argument inflate does the work: it inflates, optionally attaches, then checks each
 * required ID in a fixed order. The first lookup that yields null stops the chain and throws a
 * NullPointerException naming that ID; otherwise the constructor receives every found view.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.CameraXCropView;
import com.galvodex.calculatorplus.widget.RoundLayout;

import app.camera.AppUtils;

public final class ActivityCropBinding implements ViewBinding {

    @NonNull
    public final RoundLayout btnCrop;

    @NonNull
    public final TextView cropHint;

    @NonNull
    public final CameraXCropView cropView;

    @NonNull
    public final TextView cropTitle;

    @NonNull
    public final ConstraintLayout clCropBottom;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityCropBinding(@NonNull ConstraintLayout rootView, @NonNull RoundLayout btnCrop, @NonNull CameraXCropView cropView, @NonNull ConstraintLayout clCropBottom, @NonNull FrameLayout container, @NonNull TextView cropTitle, @NonNull TextView cropHint) {
        this.rootView = rootView;
        this.btnCrop = btnCrop;
        this.cropView = cropView;
        this.clCropBottom = clCropBottom;
        this.container = container;
        this.cropTitle = cropTitle;
        this.cropHint = cropHint;
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is never delegated to the inflater; with attachToParent true the viewGroup
        // must be non-null, or addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.activity_crop, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // missingId is set just before each lookup, so at the throw it holds the ID that failed; a
        // layout without cropView ends with missingId equal to R.id.cropView.
        int missingId = R.id.btnCrop;
        RoundLayout btnCrop = AppUtils.findDescendantById(root, R.id.btnCrop);
        if (btnCrop != null) {
            missingId = R.id.cropView;
            CameraXCropView cropView = AppUtils.findDescendantById(root, R.id.cropView);
            if (cropView != null) {
                missingId = R.id.clCropBottom;
                ConstraintLayout clCropBottom = AppUtils.findDescendantById(root, R.id.clCropBottom);
                if (clCropBottom != null) {
                    missingId = R.id.frame_container;
                    FrameLayout container = AppUtils.findDescendantById(root, R.id.frame_container);
                    if (container != null) {
                        missingId = R.id.toolbar;
                        View toolbar = AppUtils.findDescendantById(root, R.id.toolbar);
                        if (toolbar != null) {
                            // The toolbar must exist and is passed to ToolbarBinding.bind, but no
                            // field keeps it.
                            ToolbarBinding.bind(toolbar);
                            missingId = R.id.cropTitle;
                            TextView cropTitle = AppUtils.findDescendantById(root, R.id.cropTitle);
                            if (cropTitle != null) {
                                missingId = R.id.tvSolve;
                                // cropHint is filled from the view with ID tvSolve, so its absence
                                // is reported under that ID.
                                TextView cropHint = AppUtils.findDescendantById(root, R.id.tvSolve);
                                if (cropHint != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return new ActivityCropBinding((ConstraintLayout) root, btnCrop, cropView, clCropBottom, container, cropTitle, cropHint);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its package:type/name text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
