/*
 * Inflates the tutorial fragment layout and wraps its ConstraintLayout root together with a clip
 * frame, a progress bar and a video view found by id. The short inflate form passes no parent and
 * no attach to the long form. The long form inflates, attaches if asked, checks the three children
 * in order, and throws an exception that names the first one missing.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.ClipFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The three child fields are set only through inflate once every lookup has succeeded, or through
 * the public constructor with whatever views the caller passes.
 */
public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClipFrameLayout clipFrameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VideoView videoView;

  public FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClipFrameLayout clipFrameLayout, @NonNull ProgressBar progressBar,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clipFrameLayout = clipFrameLayout;
    this.progressBar = progressBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching is done by hand on the next line; if
    // attachToParent is true with a null parent, addView throws.
    View rootView = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The view is found by R.id.flTutorial but stored as clipFrameLayout, so a failure here puts
      // flTutorial in the message.
      id = R.id.flTutorial;
      ClipFrameLayout clipFrameLayout = AppUtils.findDescendantById(rootView, id);
      if (clipFrameLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = AppUtils.findDescendantById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = AppUtils.findDescendantById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout, or a ClassCastException
      // is thrown.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, clipFrameLayout, progressBar,
          videoView);
    }
    // Example: if clipFrameLayout is found but progressBar is not, id equals R.id.progressBar and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
