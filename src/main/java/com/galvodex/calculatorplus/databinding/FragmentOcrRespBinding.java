package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvodex.calculatorplus.widget.LatexTextView;
import com.galvodex.calculatorplus.widget.LoadingView;
import com.galvodex.calculatorplus.widget.RoundLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root FrameLayout and the child views this layout must contain. Every field is non-null
 * once the object is built through inflate.
 */
public final class FragmentOcrRespBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundLayout bgRoundLayout;

  @NonNull
  public final ImageView cameraView;

  @NonNull
  public final LinearLayout clLatex;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final LatexTextView latexView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  public FragmentOcrRespBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLayout bgRoundLayout, @NonNull ImageView cameraView,
      @NonNull LinearLayout clLatex, @NonNull ConstraintLayout clProgress,
      @NonNull LatexTextView latexView, @NonNull LoadingView loadingView,
      @NonNull TextView tvDesc, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.bgRoundLayout = bgRoundLayout;
    this.cameraView = cameraView;
    this.clLatex = clLatex;
    this.clProgress = clProgress;
    this.latexView = latexView;
    this.loadingView = loadingView;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
  }

  /**
   * Returns the root field itself, so callers get the same FrameLayout the children live under.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static FragmentOcrRespBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOcrRespBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params. Attaching is
    // done by the explicit addView below, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View rootView = inflater.inflate(2131427391, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each id is assigned before its lookup. On a break, id therefore still names the view that
    // was missing.
    missingId: {
      id = 2131230833;
      RoundLayout bgRoundLayout = (RoundLayout) AppUtils.findDescendantById(rootView, id);
      if (bgRoundLayout == null) {
        break missingId;
      }

      id = 2131230995;
      ImageView cameraView = (ImageView) AppUtils.findDescendantById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = 2131231039;
      LinearLayout clLatex = (LinearLayout) AppUtils.findDescendantById(rootView, id);
      if (clLatex == null) {
        break missingId;
      }

      id = 2131231041;
      ConstraintLayout clProgress = (ConstraintLayout) AppUtils.findDescendantById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = 2131231043;
      LatexTextView latexView = (LatexTextView) AppUtils.findDescendantById(rootView, id);
      if (latexView == null) {
        break missingId;
      }

      id = 2131231048;
      LoadingView loadingView = (LoadingView) AppUtils.findDescendantById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Required even though no field keeps it: inflation throws if the layout lacks it. The
      // scroll layout below is handled the same way.
      id = 2131231196;
      FrameLayout ocrLayout = (FrameLayout) AppUtils.findDescendantById(rootView, id);
      if (ocrLayout == null) {
        break missingId;
      }

      id = 2131231229;
      ScrollView scrollLayout = (ScrollView) AppUtils.findDescendantById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = 2131231289;
      TextView tvDesc = (TextView) AppUtils.findDescendantById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131231307;
      TextView tvProgress = (TextView) AppUtils.findDescendantById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentOcrRespBinding((FrameLayout) rootView, bgRoundLayout, cameraView, clLatex,
          clProgress, latexView, loadingView, tvDesc, tvProgress);
    }
    // getResourceName turns the number into a readable resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
