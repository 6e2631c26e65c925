package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.AppUtils;

/**
 * Holds the views of this layout. All fields are non-null, because a missing required view makes
 * inflate throw first.
 */
public final class ActivityPermissionBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView permissionAction;

    @NonNull
    public final ImageView permissionIcon;

    @NonNull
    public final TextView permissionMessage;

    @NonNull
    public final FrameLayout btnSubmit;

    @NonNull
    public final TextView permissionTitle;

    public ActivityPermissionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnSubmit, @NonNull ImageView permissionIcon, @NonNull TextView permissionTitle, @NonNull TextView permissionMessage, @NonNull TextView permissionAction) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.permissionIcon = permissionIcon;
        this.permissionTitle = permissionTitle;
        this.permissionMessage = permissionMessage;
        this.permissionAction = permissionAction;
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the layout root itself. If attachToParent is true,
     * the root is then added to viewGroup, which must be non-null.
     */
    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(2131427359, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // missingId is updated before every lookup, so the exception names the first required view
        // not found.
        int missingId = 2131230834;
        FrameLayout btnSubmit = AppUtils.findDescendantById(root, 2131230834);
        if (btnSubmit != null) {
            missingId = 2131230995;
            // This ImageView is required, so inflate throws without it, but the binding does not
            // store it.
            if (((ImageView) AppUtils.findDescendantById(root, 2131230995)) != null) {
                missingId = 2131231002;
                ImageView permissionIcon = AppUtils.findDescendantById(root, 2131231002);
                if (permissionIcon != null) {
                    missingId = 2131231288;
                    TextView permissionTitle = AppUtils.findDescendantById(root, 2131231288);
                    if (permissionTitle != null) {
                        missingId = 2131231300;
                        TextView permissionMessage = AppUtils.findDescendantById(root, 2131231300);
                        if (permissionMessage != null) {
                            missingId = 2131231312;
                            TextView permissionAction = AppUtils.findDescendantById(root, 2131231312);
                            if (permissionAction != null) {
                                // The layout root must be a FrameLayout, otherwise the cast throws
                                // ClassCastException.
                                return new ActivityPermissionBinding((FrameLayout) root, btnSubmit, permissionIcon, permissionTitle, permissionMessage, permissionAction);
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
