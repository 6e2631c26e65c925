/*
 * Inflates subitem_step_expand, looks up five views in a fixed order and returns a binding that
 * holds the root ConstraintLayout and four of them. The verticalArrow view is only checked for
 * presence and is not stored. Field names differ from the ids: container comes from llSteps,
 * contentText from ltv2 and titleText from tvStepTitle. The first missing view stops the chain and
 * is named in the thrown exception.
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
import com.galvodex.calculatorplus.widget.LatexTextView;
import com.galvodex.calculatorplus.widget.VerticalArrow;

public final class SubitemStepExpandBinding implements ViewBinding {
    /**
     * Bound from the view with id llSteps.
     */
    public final LinearLayout container;
    /**
     * Bound from the view with id ltv2.
     */
    public final LatexTextView contentText;

    public final ImageView ivExpand;
    /**
     * Bound from the view with id tvStepTitle.
     */
    public final TextView titleText;
    public final ConstraintLayout root;

    public SubitemStepExpandBinding(ConstraintLayout root, ImageView ivExpand, LinearLayout container, LatexTextView contentText, TextView titleText) {
        this.root = root;
        this.ivExpand = ivExpand;
        this.container = container;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public static SubitemStepExpandBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SubitemStepExpandBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.subitem_step_expand, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Advanced before each lookup; for example, if ivExpand and verticalArrow are found but
        // llSteps is not, id ends as llSteps and the message names it.
        int id = R.id.ivExpand;
        ImageView ivExpand = AppUtils.findDescendantById(root, R.id.ivExpand);
        if (ivExpand != null) {
            id = R.id.verticalArrow;
            // A view of another type at verticalArrow throws ClassCastException here rather than
            // the missing-view exception.
            if (((VerticalArrow) AppUtils.findDescendantById(root, R.id.verticalArrow)) != null) {
                id = R.id.llSteps;
                LinearLayout container = AppUtils.findDescendantById(root, R.id.llSteps);
                if (container != null) {
                    id = R.id.ltv2;
                    LatexTextView contentText = AppUtils.findDescendantById(root, R.id.ltv2);
                    if (contentText != null) {
                        id = R.id.tvStepTitle;
                        TextView titleText = AppUtils.findDescendantById(root, R.id.tvStepTitle);
                        if (titleText != null) {
                            // Arguments follow the constructor's order, not the lookup order; root
                            // is cast, so the layout's top element must be a ConstraintLayout.
                            return new SubitemStepExpandBinding((ConstraintLayout) root, ivExpand, container, contentText, titleText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
