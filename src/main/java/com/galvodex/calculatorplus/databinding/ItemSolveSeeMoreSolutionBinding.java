/*
 * Binds the see-more-solutions item: it inflates the layout and finds a TextViewPlus button, a
 * LoadingView and a TextView, in that order. All three go into the binding alongside the
 * ConstraintLayout root. The first lookup that comes back null ends the chain, and a
 * NullPointerException names its id. The one-argument inflate passes no parent and does not
 * attach.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.LoadingView;
import com.galvodex.calculatorplus.widget.TextViewPlus;

import androidx.viewbinding.ViewBinding;

/**
 * Each field is final and set once from the inflated tree, so the binding stays tied to one row's
 * views.
 */
public final class ItemSolveSeeMoreSolutionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextViewPlus btnMoreAnswer;

  @NonNull
  public final LoadingView ivLoading;

  @NonNull
  public final TextView textView2;

  /**
   * No checks here; passing null views by hand would defeat the non-null annotations that
   * inflate's lookups otherwise uphold.
   */
  public ItemSolveSeeMoreSolutionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewPlus btnMoreAnswer, @NonNull LoadingView ivLoading, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnMoreAnswer = btnMoreAnswer;
    this.ivLoading = ivLoading;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolveSeeMoreSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolveSeeMoreSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching; addView attaches afterwards only when
    // requested, and it needs a non-null parent.
    View rootView = inflater.inflate(R.layout.item_solve_see_more_solution, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Checked first, so a layout missing every child reports btnMoreAnswer.
      id = R.id.btnMoreAnswer;
      TextViewPlus btnMoreAnswer = AppUtils.findDescendantById(rootView, id);
      if (btnMoreAnswer == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LoadingView ivLoading = AppUtils.findDescendantById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // Reached only when the button and loader both exist; a failure here reports textView2.
      id = R.id.textView2;
      TextView textView2 = AppUtils.findDescendantById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast needs the root element to be a ConstraintLayout, and it runs only after all three
      // lookups succeed.
      return new ItemSolveSeeMoreSolutionBinding((ConstraintLayout) rootView, btnMoreAnswer, ivLoading,
          textView2);
    }
    // Example: a missing ivLoading leaves id at R.id.ivLoading, which getResourceName expands into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
