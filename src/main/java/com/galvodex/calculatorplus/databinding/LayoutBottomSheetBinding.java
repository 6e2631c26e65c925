/*
 * Inflates the layout resource with the numeric id below and wraps its root FrameLayout as a
 * ViewBinding, looking up no children. The short inflate passes no parent and does not attach.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutBottomSheetBinding implements ViewBinding {
    public final FrameLayout root;

    public LayoutBottomSheetBinding(FrameLayout root) {
        this.root = root;
    }

    public static LayoutBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static LayoutBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so it hands back the new root; the parent, when
        // given, only sets the root's layout params, and the root is added to it by hand
        // afterwards when attachToParent is true.
        View root = layoutInflater.inflate(2131427409, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        if (root != null) {
            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new LayoutBottomSheetBinding((FrameLayout) root);
        }
        throw new NullPointerException("rootView");
    }
}
