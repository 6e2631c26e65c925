/*
 * Binds a toolbar layout in two ways: inflate creates it from R.layout.toolbar and hands it to
 * bind, while bind checks an existing view for ivBack and tvTitle and keeps the root
 * ConstraintLayout and tvTitle. Because inflate delegates to bind, both paths apply the same
 * checks and throw the same exceptions.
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

/**
 * Also offers bind for a view that is already inflated.
 */
public final class ToolbarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tvTitle;

    public ToolbarBinding(ConstraintLayout root, TextView tvTitle) {
        this.root = root;
        this.tvTitle = tvTitle;
    }

    /**
     * view must itself be the ConstraintLayout root of the layout. ivBack has to be present but is
     * not stored. A missing view throws NullPointerException naming its id; a view of another type
     * throws ClassCastException.
     */
    public static ToolbarBinding bind(View view) {
        int id = R.id.ivBack;
        if (((ImageView) AppUtils.findDescendantById(view, R.id.ivBack)) != null) {
            id = R.id.tvTitle;
            TextView tvTitle = AppUtils.findDescendantById(view, R.id.tvTitle);
            if (tvTitle != null) {
                return new ToolbarBinding((ConstraintLayout) view, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ToolbarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so root is the new toolbar view itself, not viewGroup.
        View root = layoutInflater.inflate(R.layout.toolbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Attaching happens before bind, so when attachToParent is true and bind throws, the view
        // has already been added to viewGroup.
        return bind(root);
    }
}
