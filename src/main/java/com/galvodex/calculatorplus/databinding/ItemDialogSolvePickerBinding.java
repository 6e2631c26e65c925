/*
 * Builds the binding for one row of the solve picker dialog. It inflates the item layout, requires
 * a selection image and a LaTeX text view inside it, and returns both with the ConstraintLayout
 * root. The lookups run ivSelected first, then latexTextView, and the first one absent raises a
 * NullPointerException naming it.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.LatexTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Each inflate call creates a new instance and a new view tree.
 */
public final class ItemDialogSolvePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LatexTextView latexTextView;

  public ItemDialogSolvePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull LatexTextView latexTextView) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.latexTextView = latexTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSolvePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSolvePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false here leaves attaching to the explicit addView; a true flag with a null parent
    // fails with a NullPointerException.
    View rootView = inflater.inflate(R.layout.item_dialog_solve_picker, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This check runs first, so a row missing both children reports ivSelected.
      id = R.id.ivSelected;
      ImageView ivSelected = AppUtils.findDescendantById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.latexTextView;
      LatexTextView latexTextView = AppUtils.findDescendantById(rootView, id);
      if (latexTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemDialogSolvePickerBinding((ConstraintLayout) rootView, ivSelected, latexTextView);
    }
    // id holds whichever lookup broke out; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
