/*
 * Inflates the layout resource with the numeric id below, checks that nine views are present under
 * its root, and wraps the root LinearLayout as a ViewBinding. The checks are nested, so each runs
 * only after the one before it has found its view, and the first failure throws before anything is
 * returned. Each lookup result is cast to the widget type expected at that id, including
 * RoundLayout, VerticalArrow, LatexImageView and LatexTextView, but only the root is kept.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.LatexImageView;
import com.galvodex.calculatorplus.widget.LatexTextView;
import com.galvodex.calculatorplus.widget.RoundLayout;
import com.galvodex.calculatorplus.widget.VerticalArrow;

public final class SubItemSolveBlockBinding implements ViewBinding {
    public final LinearLayout root;

    public SubItemSolveBlockBinding(LinearLayout root) {
        this.root = root;
    }

    public static SubItemSolveBlockBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SubItemSolveBlockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached makes root the new view rather than viewGroup; viewGroup only
        // supplies layout params and must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(2131427464, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Lookups run from the outermost check inward and stop at the first missing id. id always
        // holds the view being checked, so the exception names it.
        int id = R.id.btnSolution;
        // A view of the wrong type at any of these ids throws ClassCastException at its cast
        // instead of the missing-view exception. Example: if ltv2 is absent, the chain passes
        // btnSolution through ltv1, sets id to ltv2, gets null and falls through to the throw,
        // whose message names ltv2.
        if (((RoundLayout) AppUtils.findDescendantById(root, R.id.btnSolution)) != null) {
            id = R.id.clSolveBlock;
            if (((ConstraintLayout) AppUtils.findDescendantById(root, R.id.clSolveBlock)) != null) {
                id = R.id.ivArrow;
                if (((VerticalArrow) AppUtils.findDescendantById(root, R.id.ivArrow)) != null) {
                    id = R.id.ivExpand;
                    if (((ImageView) AppUtils.findDescendantById(root, R.id.ivExpand)) != null) {
                        id = R.id.imageView;
                        if (((LatexImageView) AppUtils.findDescendantById(root, R.id.imageView)) != null) {
                            id = R.id.ltv1;
                            if (((LatexTextView) AppUtils.findDescendantById(root, R.id.ltv1)) != null) {
                                id = R.id.ltv2;
                                if (((LatexTextView) AppUtils.findDescendantById(root, R.id.ltv2)) != null) {
                                    id = R.id.ltv3;
                                    if (((LatexTextView) AppUtils.findDescendantById(root, R.id.ltv3)) != null) {
                                        id = R.id.tvTickets;
                                        if (((TextView) AppUtils.findDescendantById(root, R.id.tvTickets)) != null) {
                                            // Casts root, so the layout's top element must be a
                                            // LinearLayout.
                                            return new SubItemSolveBlockBinding((LinearLayout) root);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package-qualified name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
