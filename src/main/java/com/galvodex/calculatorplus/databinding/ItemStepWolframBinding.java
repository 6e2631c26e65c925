/*
 * Inflates the layout resource with the numeric id below and wraps its root FrameLayout in a
 * ViewBinding without looking up any child views. The one-argument inflate passes no parent and
 * does not attach.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemStepWolframBinding implements ViewBinding {
    public final FrameLayout root;

    public ItemStepWolframBinding(FrameLayout root) {
        this.root = root;
    }

    public static ItemStepWolframBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemStepWolframBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached returns the new view rather than the parent; viewGroup only
        // supplies layout params and must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(2131427407, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        if (root != null) {
            // Throws ClassCastException unless the layout's top element is a FrameLayout.
            return new ItemStepWolframBinding((FrameLayout) root);
        }
        throw new NullPointerException("rootView");
    }
}
