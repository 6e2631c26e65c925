/*
 * Inflates the step section header. It checks for a view with id tvStepTitle, then finds a
 * TextView with id tvTitle, and binds that TextView with the ConstraintLayout root. A missing
 * child, taken in that order, raises a NullPointerException naming it. The short inflate form
 * passes no parent and does not attach.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

/**
 * Only the tvTitle view is kept, in the field named textView; the other checked view is not
 * stored.
 */
public final class ItemStepSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  public ItemStepSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching; addView runs only on request and then needs a
    // non-null parent.
    View rootView = inflater.inflate(R.layout.item_step_section, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The view under R.id.tvStepTitle is received as an ImageView; it must exist before tvTitle
      // is even checked.
      id = R.id.tvStepTitle;
      ImageView imageView = AppUtils.findDescendantById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView textView = AppUtils.findDescendantById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new ItemStepSectionBinding((ConstraintLayout) rootView, textView);
    }
    // Example: if tvStepTitle exists but tvTitle does not, id is R.id.tvTitle and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
