package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.camera.AppUtils;

/**
 * Holds the views of this layout. Fields are non-null because inflate fails before construction
 * when a required view is missing.
 */
public final class ActivityTutorialBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tutorialTabs;

    @NonNull
    public final TextView tutorialText;

    @NonNull
    public final ViewPager2 tutorialPager;

    public ActivityTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tutorialTabs, @NonNull TextView tutorialText, @NonNull ViewPager2 tutorialPager) {
        this.rootView = rootView;
        this.tutorialTabs = tutorialTabs;
        this.tutorialText = tutorialText;
        this.tutorialPager = tutorialPager;
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToRoot false, inflate returns the layout root. attachToParent then adds it to
     * viewGroup, which must be non-null.
     */
    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(2131427366, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Each ID is stored in missingId before its lookup, so the exception names the first view
        // absent.
        int missingId = 2131231233;
        TabLayout tutorialTabs = AppUtils.findDescendantById(root, 2131231233);
        if (tutorialTabs != null) {
            missingId = 2131231272;
            View toolbar = AppUtils.findDescendantById(root, 2131231272);
            if (toolbar != null) {
                // The toolbar must exist and is bound, but its binding is not kept.
                ToolbarBinding.bind(toolbar);
                missingId = 2131231288;
                TextView tutorialText = AppUtils.findDescendantById(root, 2131231288);
                if (tutorialText != null) {
                    missingId = 2131231324;
                    ViewPager2 tutorialPager = AppUtils.findDescendantById(root, 2131231324);
                    if (tutorialPager != null) {
                        // The root must be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        return new ActivityTutorialBinding((ConstraintLayout) root, tutorialTabs, tutorialText, tutorialPager);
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
