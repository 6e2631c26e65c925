package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.widget.TextViewPlus;

/**
 * Only the root is stored. Three children must exist, but they are not kept.
 */
public final class ItemTabsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ItemTabsBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    public static ItemTabsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131427408, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        int id = 2131230993;
        // This lookup has no cast, so a view of any type with this id passes. The two later
        // lookups throw ClassCastException if the view has another type.
        if (AppUtils.findDescendantById(inflate, 2131230993) != null) {
            id = 2131231017;
            if (((ImageView) AppUtils.findDescendantById(inflate, 2131231017)) != null) {
                id = 2131231309;
                if (((TextViewPlus) AppUtils.findDescendantById(inflate, 2131231309)) != null) {
                    // Reached only when all three views were found.
                    return new ItemTabsBinding((ConstraintLayout) inflate);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
