/*
 * Inflates the share item layout and confirms that an image with id ivShare and a text view with
 * id tvShareName exist under its LinearLayout root. The binding keeps only the root. If a child is
 * absent, a NullPointerException names it, checked in that order.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

/**
 * The constructor takes only the root, so code using this binding reaches the share icon and label
 * only by searching under getRoot.
 */
public final class ItemShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemShareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given as a numeric resource id rather than an R.layout constant; its root must
    // be a LinearLayout for the cast further down.
    View rootView = inflater.inflate(2131427394, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Both children are required even though neither is stored; if ivShare is absent, id stays
      // R.id.ivShare and the message names it.
      id = R.id.ivShare;
      ImageView shareImageView = AppUtils.findDescendantById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.tvShareName;
      TextView shareTextView = AppUtils.findDescendantById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      // All lookups passed; the cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemShareBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
