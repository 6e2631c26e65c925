/*
 * Inflates item_tabs, confirms that ivBg, ivIcon and tvTab are present, and returns a binding over
 * the root ConstraintLayout. Each check runs only if the one before it passed. The first missing
 * view ends the chain with an exception that names it. Only the root is kept.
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
import com.galvodex.calculatorplus.widget.TextViewPlus;

public final class ItemTabsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ItemTabsBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static ItemTabsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_tabs, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // id is moved forward before each lookup, so on failure it names the view that was
        // missing; if ivBg is absent, the message names ivBg.
        int id = R.id.ivBg;
        // ivBg is null-checked without a cast, so a view of any type with this id passes.
        if (AppUtils.findDescendantById(root, R.id.ivBg) != null) {
            id = R.id.ivIcon;
            if (((ImageView) AppUtils.findDescendantById(root, R.id.ivIcon)) != null) {
                id = R.id.tvTab;
                if (((TextViewPlus) AppUtils.findDescendantById(root, R.id.tvTab)) != null) {
                    // The root cast needs the layout's top element to be a ConstraintLayout.
                    return new ItemTabsBinding((ConstraintLayout) root);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
