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

import com.galvodex.calculatorplus.widget.LatexImageView;
import com.galvodex.calculatorplus.widget.LatexTextView;
import com.galvodex.calculatorplus.widget.RoundLayout;
import com.galvodex.calculatorplus.widget.VerticalArrow;

/**
 * Only the root LinearLayout is stored. Nine descendants must be present and of the cast types,
 * but none of them is kept.
 */
public final class SubItemSolveBlockBinding implements ViewBinding {
    public final LinearLayout root;

    public SubItemSolveBlockBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    public static SubItemSolveBlockBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SubItemSolveBlockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131427464, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Lookups run from the outermost check inward and stop at the first missing id. id always
        // holds the view being checked, so the exception names it. A new required view needs
        // another nested check, with id set before it.
        int id = 2131230832;
        // If a view with this id exists but has another class, the cast throws ClassCastException
        // instead of the NullPointerException below.
        if (((RoundLayout) AppUtils.findDescendantById(inflate, 2131230832)) != null) {
            id = 2131230860;
            if (((ConstraintLayout) AppUtils.findDescendantById(inflate, 2131230860)) != null) {
                id = 2131230990;
                if (((VerticalArrow) AppUtils.findDescendantById(inflate, 2131230990)) != null) {
                    id = 2131230996;
                    if (((ImageView) AppUtils.findDescendantById(inflate, 2131230996)) != null) {
                        id = 2131231008;
                        if (((LatexImageView) AppUtils.findDescendantById(inflate, 2131231008)) != null) {
                            id = 2131231045;
                            if (((LatexTextView) AppUtils.findDescendantById(inflate, 2131231045)) != null) {
                                id = 2131231046;
                                if (((LatexTextView) AppUtils.findDescendantById(inflate, 2131231046)) != null) {
                                    id = 2131231047;
                                    if (((LatexTextView) AppUtils.findDescendantById(inflate, 2131231047)) != null) {
                                        id = 2131231311;
                                        if (((TextView) AppUtils.findDescendantById(inflate, 2131231311)) != null) {
                                            return new SubItemSolveBlockBinding((LinearLayout) inflate);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any one of the nine lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
