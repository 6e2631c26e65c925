/*
 * Binds the OCR response fragment layout: it inflates the layout, finds each required child by id,
 * and stores the FrameLayout root plus eight typed child views in final fields. The one-argument
 * inflate passes no parent and no attach to the three-argument form. The three-argument form
 * inflates, attaches only on request, then runs the lookups in a fixed order. The first lookup
 * that comes back null stops the chain, and an exception names that id; otherwise the constructor
 * gets every view at once.
 */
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

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.LatexTextView;
import com.galvodex.calculatorplus.widget.LoadingView;
import com.galvodex.calculatorplus.widget.RoundLayout;

import androidx.viewbinding.ViewBinding;

/**
 * inflate builds an instance only after every lookup has returned a non-null view, so code holding
 * one can use the fields without null checks.
 */
public final class FragmentOcrRespBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; inflate casts the layout root to
   * FrameLayout to fill it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundLayout btnSolve;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ConstraintLayout llResult;

  @NonNull
  public final LatexTextView ltv;

  @NonNull
  public final LoadingView lvSolve;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSolve;

  /**
   * Stores the views as given, with no checks of its own; the non-null guarantee comes from
   * inflate's lookups, not from this constructor.
   */
  public FragmentOcrRespBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLayout btnSolve, @NonNull ImageView ivClose,
      @NonNull LinearLayout llError, @NonNull ConstraintLayout llResult,
      @NonNull LatexTextView ltv, @NonNull LoadingView lvSolve,
      @NonNull TextView tvError, @NonNull TextView tvSolve) {
    this.rootView = rootView;
    this.btnSolve = btnSolve;
    this.ivClose = ivClose;
    this.llError = llError;
    this.llResult = llResult;
    this.ltv = ltv;
    this.lvSolve = lvSolve;
    this.tvError = tvError;
    this.tvSolve = tvSolve;
  }

  /**
   * Returns the same FrameLayout on every call, typed as View to meet the ViewBinding contract.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, and nothing is
   * attached.
   */
  @NonNull
  public static FragmentOcrRespBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentOcrRespBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach false lets the inflater size the root against the parent while
    // the next step decides about attaching.
    View rootView = inflater.inflate(R.layout.fragment_ocr_resp, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The normal exit is the return at the end of this block; any break skips it and lands on the
    // throw, with id still holding the lookup that failed.
    missingId: {
      id = R.id.btnSolve;
      RoundLayout btnSolve = AppUtils.findDescendantById(rootView, id);
      if (btnSolve == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = AppUtils.findDescendantById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = AppUtils.findDescendantById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llResult;
      ConstraintLayout llResult = AppUtils.findDescendantById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ltv;
      LatexTextView ltv = AppUtils.findDescendantById(rootView, id);
      if (ltv == null) {
        break missingId;
      }

      id = R.id.lvSolve;
      LoadingView lvSolve = AppUtils.findDescendantById(rootView, id);
      if (lvSolve == null) {
        break missingId;
      }

      // flContent and scrollView must also exist for a binding to be built, even though the
      // constructor takes neither of them.
      id = R.id.flContent;
      FrameLayout ocrLayout = AppUtils.findDescendantById(rootView, id);
      if (ocrLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollLayout = AppUtils.findDescendantById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = AppUtils.findDescendantById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSolve;
      TextView tvSolve = AppUtils.findDescendantById(rootView, id);
      if (tvSolve == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout; any other root type throws
      // ClassCastException here, after all ten lookups have passed.
      return new FragmentOcrRespBinding((FrameLayout) rootView, btnSolve, ivClose, llError,
          llResult, ltv, lvSolve, tvError, tvSolve);
    }
    // Example: with btnSolve present and ivClose absent, id is R.id.ivClose, and getResourceName
    // returns its full name, of the form package:id/ivClose, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
