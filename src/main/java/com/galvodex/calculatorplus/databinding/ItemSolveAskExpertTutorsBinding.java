/*
 * Inflates the ask-expert item layout and checks that a LeftDrawableButton with id btnAsk and an
 * AppCompatTextView with id textView2 exist beneath the root. Only the ConstraintLayout root goes
 * into the binding. A missing child raises a NullPointerException carrying that child's resource
 * name.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.LeftDrawableButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds just the root, so the button and text view have to be found again from getRoot by code
 * that needs them.
 */
public final class ItemSolveAskExpertTutorsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSolveAskExpertTutorsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolveAskExpertTutorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolveAskExpertTutorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from a raw numeric resource id; attach false defers attaching to the
    // addView below, which needs a non-null parent.
    View rootView = inflater.inflate(2131427395, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    // btnAsk is looked up first, so if both children are missing, the message names its id.
    missingId: {
      id = R.id.btnAsk;
      LeftDrawableButton btnAsk = AppUtils.findDescendantById(rootView, id);
      if (btnAsk == null) {
        break missingId;
      }

      // Reached only after btnAsk was found; id is overwritten first, so a failure here reports
      // textView2 instead.
      id = R.id.textView2;
      AppCompatTextView textView2 = AppUtils.findDescendantById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new ItemSolveAskExpertTutorsBinding((ConstraintLayout) rootView);
    }
    // Example: btnAsk found and textView2 absent gives id R.id.textView2, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
