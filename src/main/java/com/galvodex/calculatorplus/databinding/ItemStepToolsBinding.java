/*
 * Inflates the layout resource with the numeric id below and wraps its root ConstraintLayout in a
 * ViewBinding, after checking that four child views are present. The checks are nested, so each
 * one runs only after the one before it has found its view. The first missing view ends the chain
 * with an exception, so a binding returned by inflate means ivArrow, imageView, firstLatexTextView
 * and tvTitle were all found. Only the root is stored.
 */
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

public final class ItemStepToolsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ItemStepToolsBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static ItemStepToolsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemStepToolsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the new view itself and uses viewGroup
        // only to build its layout params, so root is never the parent; attaching is done by hand,
        // which needs a non-null viewGroup.
        View root = layoutInflater.inflate(2131427406, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // id holds the view checked last, for the error message
        int id = R.id.ivArrow;
        if ((ImageView) AppUtils.findDescendantById(root, R.id.ivArrow) != null) {
            id = R.id.imageView;
            if ((ImageView) AppUtils.findDescendantById(root, R.id.imageView) != null) {
                id = R.id.firstLatexTextView;
                if ((LatexTextView) AppUtils.findDescendantById(root, R.id.firstLatexTextView) != null) {
                    id = R.id.tvTitle;
                    if ((LatexTextView) AppUtils.findDescendantById(root, R.id.tvTitle) != null) {
                        // The cast requires the layout's top element to be a ConstraintLayout, or
                        // it throws ClassCastException.
                        return new ItemStepToolsBinding((ConstraintLayout) root);
                    }
                }
            }
        }
        // Example: if ivArrow and imageView are found but firstLatexTextView is not, id was last
        // set to firstLatexTextView, so the message gives that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
