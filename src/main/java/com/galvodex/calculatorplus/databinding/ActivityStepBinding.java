/*
 * Inflates activity_step and exposes its step list and text under a LinearLayout root. inflate
 * needs the recyclerView and stepText IDs, builds the binding when both are found and otherwise
 * throws a NullPointerException naming the first missing ID.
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

public final class ActivityStepBinding implements ViewBinding {

    @NonNull
    public final RecyclerView stepList;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView stepText;

    /**
     * Stores the root, list and text exactly as passed.
     */
    public ActivityStepBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView stepList, @NonNull TextView stepText) {
        this.rootView = rootView;
        this.stepList = stepList;
        this.stepText = stepText;
    }

    @NonNull
    public static ActivityStepBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityStepBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attachment to viewGroup happens only after inflation and only for a true attachToParent.
        View root = layoutInflater.inflate(R.layout.activity_step, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        int missingId = R.id.recyclerView;
        // stepList is read from the ID recyclerView, so a missing list is reported under that
        // name.
        RecyclerView stepList = AppUtils.findDescendantById(root, R.id.recyclerView);
        if (stepList != null) {
            missingId = R.id.stepText;
            TextView stepText = AppUtils.findDescendantById(root, R.id.stepText);
            if (stepText != null) {
                // The cast requires a LinearLayout as the layout root.
                return new ActivityStepBinding((LinearLayout) root, stepList, stepText);
            }
        }
        // Reached when either lookup returns null; missingId holds the ID set just before it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
