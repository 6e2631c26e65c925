/*
 * Inflates activity_permission and exposes a submit button, icon and three text views, with a
 * FrameLayout as root. inflate looks up six IDs in a fixed order, including a close icon that is
 * required but not kept; the first missing ID ends the chain with a NullPointerException that
 * names it. When every view is found, the constructor stores them and getRoot returns the root
 * FrameLayout.
 */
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

import com.galvodex.calculatorplus.R;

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

    /**
     * Arguments go straight into the same-named fields with no checks.
     */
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

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the root joins it in the next
        // step and only if attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        int missingId = R.id.btnSubmit;
        FrameLayout btnSubmit = AppUtils.findDescendantById(root, R.id.btnSubmit);
        if (btnSubmit != null) {
            missingId = R.id.ivClose;
            // ivClose must be present, yet nothing keeps it; a layout without it throws with
            // missingId equal to R.id.ivClose.
            if (((ImageView) AppUtils.findDescendantById(root, R.id.ivClose)) != null) {
                missingId = R.id.permissionIcon;
                ImageView permissionIcon = AppUtils.findDescendantById(root, R.id.permissionIcon);
                if (permissionIcon != null) {
                    missingId = R.id.permissionTitle;
                    TextView permissionTitle = AppUtils.findDescendantById(root, R.id.permissionTitle);
                    if (permissionTitle != null) {
                        missingId = R.id.permissionMessage;
                        TextView permissionMessage = AppUtils.findDescendantById(root, R.id.permissionMessage);
                        if (permissionMessage != null) {
                            missingId = R.id.tvTitle;
                            // permissionAction is taken from the view with ID tvTitle, so errors
                            // for it name tvTitle.
                            TextView permissionAction = AppUtils.findDescendantById(root, R.id.tvTitle);
                            if (permissionAction != null) {
                                // The root cast requires activity_permission to start with a
                                // FrameLayout.
                                return new ActivityPermissionBinding((FrameLayout) root, btnSubmit, permissionIcon, permissionTitle, permissionMessage, permissionAction);
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID assigned just before the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
