/*
 * Inflates subitem_step_expand_latex and binds its root ConstraintLayout together with one
 * LatexTextView. That view is found under the id ltv2. Because there is only one lookup, the
 * exception always names ltv2.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.LatexTextView;

public final class SubitemStepExpandLatexBinding implements ViewBinding {
    /**
     * Bound from the view whose id is ltv2.
     */
    public final LatexTextView latexText;
    public final ConstraintLayout root;

    public SubitemStepExpandLatexBinding(ConstraintLayout root, LatexTextView latexText) {
        this.root = root;
        this.latexText = latexText;
    }

    public static SubitemStepExpandLatexBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SubitemStepExpandLatexBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Unattached inflation returns the new view; the parent, if given, only supplies layout
        // params and is attached to afterwards when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.subitem_step_expand_latex, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        LatexTextView latexText = AppUtils.findDescendantById(root, R.id.ltv2);
        if (latexText != null) {
            // The layout's top element must be a ConstraintLayout, or the cast throws
            // ClassCastException.
            return new SubitemStepExpandLatexBinding((ConstraintLayout) root, latexText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ltv2)));
    }
}
