/*
 * Inflates the solve author item and binds its LinearLayout root with one TextViewPlus title found
 * by id. The short inflate form delegates with no parent and no attach. The long form runs the
 * single lookup and throws with the id's name if the title is absent.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.TextViewPlus;

import androidx.viewbinding.ViewBinding;

/**
 * A TextViewPlus found under R.id.tvTitle fills tvTitle, so the field is non-null whenever inflate
 * builds the binding.
 */
public final class ItemSolveAuthorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextViewPlus tvTitle;

  public ItemSolveAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewPlus tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolveAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolveAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching; addView then attaches it only
    // when the flag is set, and that needs a non-null parent.
    View rootView = inflater.inflate(R.layout.item_solve_author, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This is the only required child, so a failure always reports tvTitle.
      id = R.id.tvTitle;
      TextViewPlus tvTitle = AppUtils.findDescendantById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemSolveAuthorBinding((LinearLayout) rootView, tvTitle);
    }
    // getResourceName expands the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
