/*
 * Binds the solve block item: it inflates the layout, then finds a RoundLayout button, a
 * LinearLayout, a plain TextView and a LaTeX title, in that order. All four go into the binding
 * with the ConstraintLayout root. The first one absent stops the lookups and throws an exception
 * naming its id. The one-argument inflate uses no parent and no attach.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.LatexTextView;
import com.galvodex.calculatorplus.widget.RoundLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The four child fields mirror the constructor parameters one to one and are final, so a binding
 * never changes which views it points at.
 */
public final class ItemSolveBlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundLayout btnSolution;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LatexTextView tvTitle;

  /**
   * Takes the views without checking them; only inflate guarantees they came from a single
   * inflated tree.
   */
  public ItemSolveBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLayout btnSolution, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView, @NonNull LatexTextView tvTitle) {
    this.rootView = rootView;
    this.btnSolution = btnSolution;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolveBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolveBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the following addView throw a
    // NullPointerException.
    View rootView = inflater.inflate(R.layout.item_solve_block, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides the error: if btnSolution and tvTitle are both absent, the message
      // names btnSolution.
      id = R.id.btnSolution;
      RoundLayout btnSolution = AppUtils.findDescendantById(rootView, id);
      if (btnSolution == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = AppUtils.findDescendantById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = AppUtils.findDescendantById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // In this layout tvTitle is a LatexTextView, unlike the TextViewPlus found under the same id
      // name in the author layouts.
      id = R.id.tvTitle;
      LatexTextView tvTitle = AppUtils.findDescendantById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; it runs only after all four lookups succeed.
      return new ItemSolveBlockBinding((ConstraintLayout) rootView, btnSolution, linearLayout,
          textView, tvTitle);
    }
    // Example: a missing textView leaves id at R.id.textView, and the exception text ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
