/*
 * Inflates layout_step_more and wraps its root LinearLayout as a ViewBinding, with no children
 * looked up. The one-argument inflate uses no parent and never attaches.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

public final class LayoutStepMoreBinding implements ViewBinding {
    public final LinearLayout root;

    public LayoutStepMoreBinding(LinearLayout root) {
        this.root = root;
    }

    public static LayoutStepMoreBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static LayoutStepMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the new LinearLayout itself; the parent
        // only shapes its layout params and is added to below when asked, which needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_step_more, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        if (root != null) {
            // Throws ClassCastException if the layout's root is another view type.
            return new LayoutStepMoreBinding((LinearLayout) root);
        }
        throw new NullPointerException("rootView");
    }
}
