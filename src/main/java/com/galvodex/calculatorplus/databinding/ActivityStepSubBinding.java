/*
 * Inflates activity_step_sub and exposes the same pair of views as ActivityStepBinding, a list and
 * a text view under a LinearLayout root, found through the recyclerView and stepText IDs. Only the
 * layout resource differs; a missing view throws a NullPointerException naming its ID.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.camera.AppUtils;

import com.galvodex.calculatorplus.R;

public final class ActivityStepSubBinding implements ViewBinding {

    @NonNull
    public final RecyclerView stepList;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView stepText;

    /**
     * No null checks here; inflate ensures both views exist before calling.
     */
    public ActivityStepSubBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView stepList, @NonNull TextView stepText) {
        this.rootView = rootView;
        this.stepList = stepList;
        this.stepText = stepText;
    }

    @NonNull
    public static ActivityStepSubBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment, so the returned root is detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityStepSubBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_step_sub, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null or this throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        int missingId = R.id.recyclerView;
        RecyclerView stepList = AppUtils.findDescendantById(root, R.id.recyclerView);
        if (stepList != null) {
            // stepText is looked up only when the list was found, so at most one missing ID is
            // reported.
            missingId = R.id.stepText;
            TextView stepText = AppUtils.findDescendantById(root, R.id.stepText);
            if (stepText != null) {
                return new ActivityStepSubBinding((LinearLayout) root, stepList, stepText);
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
