/*
 * Inflates the shared dialog layout and keeps typed references to a button, two image views and
 * two text views under a ConstraintLayout root. The one-argument inflate forwards to the
 * three-argument form with a null parent. That form checks six ids in a fixed order and keeps five
 * of the views. It returns a binding only once every lookup has produced a view.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.RoundTextButton;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final RoundTextButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * Assigns the arguments as given with no null checks, so code that calls this directly instead
   * of inflate must supply views that exist.
   */
  public DialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextButton button, @NonNull ImageView icon, @NonNull ImageView secondaryIcon,
      @NonNull TextView title, @NonNull TextView message) {
    this.rootView_ = rootView;
    this.button = button;
    this.icon = icon;
    this.ivImg = secondaryIcon;
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.dialog_common, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button;
      RoundTextButton button = AppUtils.findDescendantById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The button wrapper is required but not kept, so a missing wrapper fails inflation even
      // when the button itself was found.
      id = R.id.buttonWrapper;
      FrameLayout buttonWrapper = AppUtils.findDescendantById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView icon = AppUtils.findDescendantById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.secondaryIcon;
      ImageView secondaryIcon = AppUtils.findDescendantById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView title = AppUtils.findDescendantById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title;
      TextView message = AppUtils.findDescendantById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DialogCommonBinding((ConstraintLayout) rootView, button, icon, secondaryIcon,
          title, message);
    }
    // If the close icon is missing, the break leaves id at the close icon id and the later ids are
    // not queried. getResourceName then turns that id into the full package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
