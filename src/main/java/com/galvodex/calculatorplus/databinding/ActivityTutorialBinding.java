/*
 * Inflates activity_tutorial and exposes a TabLayout, a text view and a ViewPager2 under a
 * ConstraintLayout root. inflate checks tabBar, toolbar, permissionTitle and tutorialPager in
 * order, binds the toolbar without keeping it, and throws a NullPointerException naming the first
 * ID whose lookup is null.
 */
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

import com.galvodex.calculatorplus.R;

public final class ActivityTutorialBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tutorialTabs;

    @NonNull
    public final TextView tutorialText;

    @NonNull
    public final ViewPager2 tutorialPager;

    /**
     * Each argument goes into the field of the same name, unchecked.
     */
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

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params during inflation; the addView below attaches the
        // root when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_tutorial, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        int missingId = R.id.tabBar;
        // tutorialTabs comes from the ID tabBar, the same ID ActivityMainBinding reads for its
        // CustomTabLayout.
        TabLayout tutorialTabs = AppUtils.findDescendantById(root, R.id.tabBar);
        if (tutorialTabs != null) {
            missingId = R.id.toolbar;
            View toolbar = AppUtils.findDescendantById(root, R.id.toolbar);
            if (toolbar != null) {
                ToolbarBinding.bind(toolbar);
                missingId = R.id.permissionTitle;
                // tutorialText is read from the ID permissionTitle, so a missing text view is
                // reported under that name.
                TextView tutorialText = AppUtils.findDescendantById(root, R.id.permissionTitle);
                if (tutorialText != null) {
                    missingId = R.id.tutorialPager;
                    ViewPager2 tutorialPager = AppUtils.findDescendantById(root, R.id.tutorialPager);
                    if (tutorialPager != null) {
                        // The cast throws ClassCastException unless the layout root is a
                        // ConstraintLayout.
                        return new ActivityTutorialBinding((ConstraintLayout) root, tutorialTabs, tutorialText, tutorialPager);
                    }
                }
            }
        }
        // If the toolbar is absent, neither permissionTitle nor tutorialPager is looked up, and
        // missingId is R.id.toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
