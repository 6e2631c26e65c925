/*
 * Inflates activity_solved and exposes its list, with a ConstraintLayout root. inflate requires
 * two IDs, recyclerView and toolbar, and throws a NullPointerException naming the first absent
 * one; only the list is kept.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.camera.AppUtils;

import com.galvodex.calculatorplus.R;

public final class ActivitySolvedBinding implements ViewBinding {

    @NonNull
    public final RecyclerView solvedList;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The RecyclerView arrives as solvedList and is stored without a null check.
     */
    public ActivitySolvedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView solvedList) {
        this.rootView = rootView;
        this.solvedList = solvedList;
    }

    @NonNull
    public static ActivitySolvedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySolvedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_solved, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // The field solvedList comes from the ID recyclerView, the same ID ActivityStepBinding
        // reads for its list.
        int missingId = R.id.recyclerView;
        RecyclerView solvedList = AppUtils.findDescendantById(root, R.id.recyclerView);
        if (solvedList != null) {
            missingId = R.id.toolbar;
            View toolbar = AppUtils.findDescendantById(root, R.id.toolbar);
            if (toolbar != null) {
                // The toolbar is passed to ToolbarBinding.bind, and the result is dropped.
                ToolbarBinding.bind(toolbar);
                return new ActivitySolvedBinding((ConstraintLayout) root, solvedList);
            }
        }
        // If recyclerView is absent the toolbar is never looked up, so missingId stays at
        // R.id.recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
