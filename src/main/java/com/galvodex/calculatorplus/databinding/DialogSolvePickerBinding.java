/*
 * Inflates the solve picker dialog and keeps its list, title and close icon, with the LinearLayout
 * root held in the field named root. The one-argument inflate passes a null parent and no
 * attachment to the three-argument form. That form checks three ids in order and throws naming the
 * first one that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;

public final class DialogSolvePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivClose;

  /**
   * Stores the root in root rather than in rootView_, and getRoot returns that field.
   */
  public DialogSolvePickerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView title, @NonNull ImageView ivClose) {
    this.root = rootView;
    this.list = list;
    this.title = title;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogSolvePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSolvePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.dialog_solve_picker, parent, false);
    // Setting attachToParent to true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // The views must exist. If several are missing, the first checked is reported.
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

      id = R.id.ivClose;
      ImageView ivClose = AppUtils.findDescendantById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; other root types throw
      // ClassCastException.
      return new DialogSolvePickerBinding((LinearLayout) rootView, list, title, ivClose);
    }
    // If only the close icon is absent, both earlier lookups succeed and id ends at the close icon
    // id, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
