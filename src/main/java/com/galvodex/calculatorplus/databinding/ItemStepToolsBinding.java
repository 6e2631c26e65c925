package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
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
        int id = R.id.ivArrow;
        // The checks run in this order and stop at the first missing view.
        if ((ImageView) AppUtils.findDescendantById(inflate, R.id.ivArrow) != null) {
            id = R.id.imageView;
            if ((ImageView) AppUtils.findDescendantById(inflate, R.id.imageView) != null) {
                id = R.id.firstLatexTextView;
                if ((LatexTextView) AppUtils.findDescendantById(inflate, R.id.firstLatexTextView) != null) {
                    id = R.id.tvTitle;
                    if ((LatexTextView) AppUtils.findDescendantById(inflate, R.id.tvTitle) != null) {
                        return new ItemStepToolsBinding((ConstraintLayout) inflate);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
