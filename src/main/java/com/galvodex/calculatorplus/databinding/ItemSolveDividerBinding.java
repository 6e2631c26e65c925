/*
 * Inflates the solve divider layout and wraps its root view, of any type, with no child lookups.
 * The short inflate form delegates with no parent and no attach; the long form attaches only on
 * request.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root as a plain View, so any root element type works without a cast.
 */
public final class ItemSolveDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemSolveDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolveDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolveDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from a numeric resource id; attach false means attaching happens only
    // through the addView below.
    View rootView = inflater.inflate(2131427398, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // With no children to look up, this null check is the only guard before the binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSolveDividerBinding(rootView);
  }
}
