/*
 * Inflates the layout resource with the numeric id below, confirms that ivBack and then ivClose
 * exist under its root, and wraps the root FrameLayout as a ViewBinding that holds nothing else.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

public final class TestBinding implements ViewBinding {
    public final FrameLayout root;

    public TestBinding(FrameLayout root) {
        this.root = root;
    }

    public static TestBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static TestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(2131427471, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // id follows the lookups, so if ivBack is present but ivClose is missing, the message
        // names ivClose.
        int id = R.id.ivBack;
        // Neither lookup is cast, so a view of any type at these ids passes.
        if (AppUtils.findDescendantById(root, R.id.ivBack) != null) {
            id = R.id.ivClose;
            if (AppUtils.findDescendantById(root, R.id.ivClose) != null) {
                // Throws ClassCastException unless the layout's root is a FrameLayout.
                return new TestBinding((FrameLayout) root);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
