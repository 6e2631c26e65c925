/*
 * Binds the step solution item: it inflates the layout and finds an image, an included step-more
 * block, a first LaTeX view and a LaTeX title. The included block is wrapped in its own
 * LayoutStepMoreBinding as soon as it is found, and that nested binding is stored with the other
 * views. Lookups run in a fixed order, and the first one missing throws with its id's name. The
 * one-argument inflate passes no parent and does not attach.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.LatexTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs plain view fields with one nested binding, so the included layout's views are reached
 * through layoutStepMoreBinding.
 */
public final class ItemStepSolutionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Built from the view found under R.id.layoutStepMore, not inflated separately, so it shares
   * this item's view tree.
   */
  @NonNull
  public final LayoutStepMoreBinding layoutStepMoreBinding;

  @NonNull
  public final LatexTextView firstLatexTextView;

  @NonNull
  public final LatexTextView tvTitle;

  public ItemStepSolutionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull LayoutStepMoreBinding layoutStepMoreBinding, @NonNull LatexTextView firstLatexTextView,
      @NonNull LatexTextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutStepMoreBinding = layoutStepMoreBinding;
    this.firstLatexTextView = firstLatexTextView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false defers attaching to the addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View rootView = inflater.inflate(R.layout.item_step_solution, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = AppUtils.findDescendantById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutStepMore;
      // Kept as a plain View because its only use is being cast and wrapped just below.
      View layoutStepMore = AppUtils.findDescendantById(rootView, id);
      if (layoutStepMore == null) {
        break missingId;
      }
      // The cast needs the included layout's root to be a LinearLayout; if a later lookup fails,
      // this nested binding is discarded along with the rest.
      LayoutStepMoreBinding binding_layoutStepMore =
          new LayoutStepMoreBinding((LinearLayout) layoutStepMore);

      id = R.id.firstLatexTextView;
      LatexTextView firstLatexTextView = AppUtils.findDescendantById(rootView, id);
      if (firstLatexTextView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      LatexTextView tvTitle = AppUtils.findDescendantById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the item's root element to be a ConstraintLayout, and it runs only after
      // all four lookups succeed.
      return new ItemStepSolutionBinding((ConstraintLayout) rootView, imageView, binding_layoutStepMore,
          firstLatexTextView, tvTitle);
    }
    // Example: a missing firstLatexTextView leaves id at R.id.firstLatexTextView, and the
    // exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
