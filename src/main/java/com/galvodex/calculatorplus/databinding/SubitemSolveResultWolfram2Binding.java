/*
 * Inflates subitem_solve_result_wolfram2 and binds its root HorizontalScrollView together with the
 * single ImageView whose id is image. Because there is only one lookup, no running id is kept and
 * the exception always names image.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

public final class SubitemSolveResultWolfram2Binding implements ViewBinding {

    /**
     * Never null when the binding comes from inflate, since inflate throws instead.
     */
    public final ImageView image;
    public final HorizontalScrollView root;

    public SubitemSolveResultWolfram2Binding(HorizontalScrollView root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    public static SubitemSolveResultWolfram2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SubitemSolveResultWolfram2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Not attached during inflation, so the returned view is the new HorizontalScrollView; the
        // parent, if any, only supplies layout params and is added to afterwards when
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.subitem_solve_result_wolfram2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        ImageView image = AppUtils.findDescendantById(root, R.id.image);
        if (image != null) {
            // The root must be a HorizontalScrollView, or the cast throws ClassCastException.
            return new SubitemSolveResultWolfram2Binding((HorizontalScrollView) root, image);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.image)));
    }
}
