/*
 * Inflates activity_main and exposes its tab container, divider and tab bar, with the root typed
 * as WrapConstraintLayout. inflate checks four IDs in order and throws a NullPointerException
 * naming the first absent one, or builds the binding when all are present.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.CustomTabLayout;
import com.galvodex.calculatorplus.widget.TabContainerLayout;
import com.galvodex.calculatorplus.widget.WrapConstraintLayout;

import app.camera.AppUtils;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final WrapConstraintLayout rootView;

    @NonNull
    public final CustomTabLayout tabBar;

    @NonNull
    public final TabContainerLayout tabContainer;

    @NonNull
    public final View tabDivider;

    /**
     * The views are stored as given; only inflate enforces that none is null.
     */
    public ActivityMainBinding(@NonNull WrapConstraintLayout rootView, @NonNull TabContainerLayout tabContainer, @NonNull View tabDivider, @NonNull CustomTabLayout tabBar) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.tabDivider = tabDivider;
        this.tabBar = tabBar;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches; a true attachToParent adds the root to viewGroup afterwards,
        // which then must be non-null.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        int missingId = R.id.frame_container;
        // frame_container must exist as a FragmentContainerView, but it is only checked, not kept
        // in a field.
        if (((FragmentContainerView) AppUtils.findDescendantById(root, R.id.frame_container)) != null) {
            missingId = R.id.tabContainer;
            TabContainerLayout tabContainer = AppUtils.findDescendantById(root, R.id.tabContainer);
            if (tabContainer != null) {
                missingId = R.id.tabDivider;
                View tabDivider = AppUtils.findDescendantById(root, R.id.tabDivider);
                if (tabDivider != null) {
                    missingId = R.id.tabBar;
                    // tabBar is the last lookup, so when it is absent missingId already holds
                    // R.id.tabBar.
                    CustomTabLayout tabBar = AppUtils.findDescendantById(root, R.id.tabBar);
                    if (tabBar != null) {
                        // The layout root must be a WrapConstraintLayout for this cast to succeed.
                        return new ActivityMainBinding((WrapConstraintLayout) root, tabContainer, tabDivider, tabBar);
                    }
                }
            }
        }
        // getResourceName gives the entry as package:type/name, so the message names the layout ID
        // rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
