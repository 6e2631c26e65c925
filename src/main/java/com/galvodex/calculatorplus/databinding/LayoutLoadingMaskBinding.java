/*
 * Inflates layout_loading_mask and exposes its root ConstraintLayout, the ImageView found under
 * ivLoading and the TextView found under tvLoading. The two children are looked up in order, and
 * the binding is built only once both are found. A binding returned by inflate therefore holds no
 * null view.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

public final class LayoutLoadingMaskBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Bound from the view whose id is ivLoading, not imageView.
     */
    public final ImageView imageView;
    public final TextView tvLoading;

    public LayoutLoadingMaskBinding(ConstraintLayout root, ImageView imageView, TextView tvLoading) {
        this.root = root;
        this.imageView = imageView;
        this.tvLoading = tvLoading;
    }

    public static LayoutLoadingMaskBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static LayoutLoadingMaskBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_loading_mask, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Holds the id being looked up, so the exception below names ivLoading if that view is
        // missing, or tvLoading if only the second lookup fails.
        int id = R.id.ivLoading;
        ImageView imageView = AppUtils.findDescendantById(root, R.id.ivLoading);
        if (imageView != null) {
            id = R.id.tvLoading;
            TextView tvLoading = AppUtils.findDescendantById(root, R.id.tvLoading);
            if (tvLoading != null) {
                // Casting root requires the layout's top element to be a ConstraintLayout.
                return new LayoutLoadingMaskBinding((ConstraintLayout) root, imageView, tvLoading);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
