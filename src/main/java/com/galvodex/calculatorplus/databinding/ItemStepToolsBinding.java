package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.widget.LatexTextView;

/**
 * Binding for a layout whose root is a ConstraintLayout. Only the root is stored. The four
 * children must be present, but they are not kept.
 */
public final class ItemStepToolsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ItemStepToolsBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    public static ItemStepToolsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Passing false lets the parent supply layout params without attaching the view. addView runs
     * only when attachToParent is true.
     */
    public static ItemStepToolsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131427406, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // id holds the view checked last, for the error message
        int id = 2131230990;
        // The checks run in this order and stop at the first missing view.
        if ((ImageView) AppUtils.findDescendantById(inflate, 2131230990) != null) {
            id = 2131231008;
            if ((ImageView) AppUtils.findDescendantById(inflate, 2131231008) != null) {
                id = 2131231298;
                if ((LatexTextView) AppUtils.findDescendantById(inflate, 2131231298) != null) {
                    id = 2131231312;
                    if ((LatexTextView) AppUtils.findDescendantById(inflate, 2131231312) != null) {
                        return new ItemStepToolsBinding((ConstraintLayout) inflate);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
