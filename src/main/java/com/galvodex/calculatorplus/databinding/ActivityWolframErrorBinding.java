/*
 * Inflates the error screen layout and exposes its loading view and message text as typed fields
 * under a WrapInsetsLayout root. The three-argument inflate does the work, and the one-argument
 * form calls it without a parent. Four child ids are checked in order, two of them only for
 * presence, and the first one missing aborts inflation with its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.CameraLoadingView;
import com.galvodex.calculatorplus.widget.WrapInsetsLayout;

public final class ActivityWolframErrorBinding implements ViewBinding {
  @NonNull
  public final WrapInsetsLayout rootView_;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final TextView message;

  public ActivityWolframErrorBinding(@NonNull WrapInsetsLayout rootView,
      @NonNull CameraLoadingView loadingView, @NonNull TextView message) {
    this.rootView_ = rootView;
    this.loadingView = loadingView;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityWolframErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWolframErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_wolfram_error, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loadingView;
      CameraLoadingView loadingView = AppUtils.findDescendantById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The close icon and the message layout are never stored, yet if either is absent, inflate
      // still throws.
      id = R.id.closeIcon;
      ImageView closeIcon = AppUtils.findDescendantById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = AppUtils.findDescendantById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      // The root is cast before the last lookup, so a root of the wrong type fails with
      // ClassCastException even when the display text is also absent.
      WrapInsetsLayout root = (WrapInsetsLayout) rootView;

      id = R.id.displayText;
      TextView message = AppUtils.findDescendantById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ActivityWolframErrorBinding(root, loadingView, message);
    }
    // If the message layout is absent, id holds the message layout id at the break, so that name
    // is reported and the display text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
