/*
 * Inflates the solve section header and binds its LinearLayout root with one TextView found by id.
 * The long inflate form attaches on request, runs the single lookup and throws with the id's name
 * if it is absent. The short form delegates with no parent.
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

import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

/**
 * The single child field holds the view found under R.id.tvTitle, not one with an id named
 * textView.
 */
public final class ItemSolveSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  public ItemSolveSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolveSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolveSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given by numeric resource id; if attachToParent is true, parent must be
    // non-null for the addView below.
    View rootView = inflater.inflate(2131427400, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The id is tvTitle while the local and field are named textView, so an error message here
      // names tvTitle.
      id = R.id.tvTitle;
      TextView textView = AppUtils.findDescendantById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemSolveSectionBinding((LinearLayout) rootView, textView);
    }
    // id can only be R.id.tvTitle here, since that is the only lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
