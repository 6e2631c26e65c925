/*
 * Inflates the web page screen layout and returns typed references to its close button, progress
 * bar, title and web view, with the ConstraintLayout root returned by getRoot. The one-argument
 * inflate forwards to the three-argument form with no parent and no attachment. That form inflates
 * the layout, attaches it only on request, then looks up each child in a fixed order. It stops at
 * the first absent child and throws with that child's resource name instead of returning a
 * binding.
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
import com.galvodex.calculatorplus.widget.FixResourceErrWebView;
import com.galvodex.calculatorplus.widget.RectProgressBar;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RectProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final FixResourceErrWebView webView;

  /**
   * Stores the views exactly as passed and runs no checks; only inflate confirms that each one was
   * found.
   */
  public ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull RectProgressBar progress, @NonNull TextView title,
      @NonNull FixResourceErrWebView webView) {
    this.rootView_ = rootView;
    this.btnClose = btnClose;
    this.progress = progress;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so the root's layout attributes resolve against it,
    // while attaching waits for the explicit addView, which needs a non-null parent when
    // attachToParent is true.
    View rootView = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView btnClose = AppUtils.findDescendantById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.progress;
      RectProgressBar progress = AppUtils.findDescendantById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = AppUtils.findDescendantById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      FixResourceErrWebView webView = AppUtils.findDescendantById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, btnClose, progress, title,
          webView);
    }
    // id keeps the last value set before the break. If the progress bar is absent, the block exits
    // right after id becomes the progress id, so that name is reported and the title and web view
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
