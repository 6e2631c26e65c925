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

/**
 * Keeps the root and four children. The VerticalArrow is required but not stored.
 */
public final class SubitemStepExpandBinding implements ViewBinding {
    public final LinearLayout container;
    public final LatexTextView contentText;

    public final ImageView ivExpand;
    public final TextView titleText;
    public final ConstraintLayout root;

    /**
     * The parameter order differs from the field order. The inflate method below passes image,
     * container, content text and title, in that order.
     */
    public SubitemStepExpandBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, LatexTextView latexTextView, TextView textView) {
        this.root = constraintLayout;
        this.ivExpand = imageView;
        this.container = linearLayout;
        this.contentText = latexTextView;
        this.titleText = textView;
    }

    public static SubitemStepExpandBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SubitemStepExpandBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.subitem_step_expand, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The five checks run in this fixed order. Each id assignment comes before its lookup, so
        // the exception names the first missing view.
        int id = R.id.ivExpand;
        ImageView imageView = AppUtils.findDescendantById(inflate, R.id.ivExpand);
        if (imageView != null) {
            id = R.id.verticalArrow;
            // Checked only for presence; the reference is not kept.
            if (((VerticalArrow) AppUtils.findDescendantById(inflate, R.id.verticalArrow)) != null) {
                id = R.id.llSteps;
                LinearLayout linearLayout = AppUtils.findDescendantById(inflate, R.id.llSteps);
                if (linearLayout != null) {
                    id = R.id.ltv2;
                    LatexTextView latexTextView = AppUtils.findDescendantById(inflate, R.id.ltv2);
                    if (latexTextView != null) {
                        id = R.id.tvStepTitle;
                        TextView textView = AppUtils.findDescendantById(inflate, R.id.tvStepTitle);
                        if (textView != null) {
                            return new SubitemStepExpandBinding((ConstraintLayout) inflate, imageView, linearLayout, latexTextView, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
