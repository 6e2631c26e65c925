/*
 * Inflates the share picker dialog and exposes its close icon, list and title beneath a
 * ConstraintLayout root. The no-parent inflate delegates to the three-argument version, which
 * looks up four ids in order, keeps three of them, and throws naming the first id that finds no
 * view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

public final class DialogSharePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  public DialogSharePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView_ = rootView;
    this.closeIcon = closeIcon;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogSharePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent shape the root's layout
    // parameters without adding the root to it; the conditional addView below does the attaching.
    View rootView = inflater.inflate(R.layout.dialog_share_picker, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = AppUtils.findDescendantById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The content layout must be present but is not kept in the binding.
      id = R.id.contentLayout;
      LinearLayout contentLayout = AppUtils.findDescendantById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = AppUtils.findDescendantById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = AppUtils.findDescendantById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // before a binding is built.
      return new DialogSharePickerBinding((ConstraintLayout) rootView, closeIcon, list, title);
    }
    // For example, a layout that lacks only the list breaks with id set to the list id, so that
    // name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
