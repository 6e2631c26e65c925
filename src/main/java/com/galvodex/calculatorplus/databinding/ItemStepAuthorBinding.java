/*
 * Inflates the step author item and binds its FrameLayout root with a TextViewPlus title found by
 * id. The long inflate form attaches on request, performs the single lookup and throws with that
 * id's name if it fails. The short form delegates with no parent and no attach.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.TextViewPlus;

import androidx.viewbinding.ViewBinding;

/**
 * Similar in shape to the solve author binding, but this one holds a FrameLayout root rather than
 * a LinearLayout.
 */
public final class ItemStepAuthorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextViewPlus tvTitle;

  public ItemStepAuthorBinding(@NonNull FrameLayout rootView, @NonNull TextViewPlus tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given by numeric resource id; attachToParent true needs a non-null parent for
    // the addView below.
    View rootView = inflater.inflate(2131427402, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The only required child, so any exception from this method's lookup names tvTitle.
      id = R.id.tvTitle;
      TextViewPlus tvTitle = AppUtils.findDescendantById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout.
      return new ItemStepAuthorBinding((FrameLayout) rootView, tvTitle);
    }
    // Reached only by the break above; the resource name of tvTitle is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
