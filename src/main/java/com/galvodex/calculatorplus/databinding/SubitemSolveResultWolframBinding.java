/*
 * Inflates subitem_solve_result_wolfram and returns a binding holding its root LinearLayout and
 * the ImageView found under the id image. A single lookup decides the outcome: when it finds the
 * view, the binding is built; when it doesn't, an exception names image.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

public final class SubitemSolveResultWolframBinding implements ViewBinding {

    /**
     * Never null in a binding returned by inflate.
     */
    public final ImageView image;
    public final LinearLayout root;

    public SubitemSolveResultWolframBinding(LinearLayout root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    public static SubitemSolveResultWolframBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SubitemSolveResultWolframBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater does not attach, so root is the new LinearLayout; the parent, when present,
        // only determines its layout params and is attached to separately.
        View root = layoutInflater.inflate(R.layout.subitem_solve_result_wolfram, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        ImageView image = AppUtils.findDescendantById(root, R.id.image);
        if (image != null) {
            // Throws ClassCastException if the layout's top element is not a LinearLayout.
            return new SubitemSolveResultWolframBinding((LinearLayout) root, image);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.image)));
    }
}
