/*
 * Inflates the calculator fragment layout and exposes its container, two horizontal scroll views,
 * backspace button, three text views and keyboard under a TabWrapInsetsLayoutForCalc root. The
 * one-argument inflate forwards to the three-argument form with no parent. That form checks nine
 * ids in a fixed order and keeps eight of the views. It either returns a fully populated binding
 * or throws naming the first id with no view. Callers reach the root through getRoot and the
 * children through public final fields, which are assigned once in the constructor.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.KeyboardView;
import com.galvodex.calculatorplus.widget.TabWrapInsetsLayoutForCalc;

public final class FragmentCalcBinding implements ViewBinding {
  @NonNull
  public final TabWrapInsetsLayoutForCalc rootView_;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HorizontalScrollView scrollTop;

  @NonNull
  public final HorizontalScrollView scrollBottom;

  @NonNull
  public final ImageView backspaceButton;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final TextView expressionText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final KeyboardView keyboard;

  /**
   * Assigns the root and all eight children with no checks. The argument order must match the
   * order in which inflate passes them, because several parameters share a type and a swap would
   * still compile.
   */
  public FragmentCalcBinding(@NonNull TabWrapInsetsLayoutForCalc rootView,
      @NonNull FrameLayout container, @NonNull HorizontalScrollView scrollTop,
      @NonNull HorizontalScrollView scrollBottom, @NonNull ImageView backspaceButton,
      @NonNull TextView displayText, @NonNull TextView expressionText, @NonNull TextView resultText,
      @NonNull KeyboardView keyboard) {
    this.rootView_ = rootView;
    this.container = container;
    this.scrollTop = scrollTop;
    this.scrollBottom = scrollBottom;
    this.backspaceButton = backspaceButton;
    this.displayText = displayText;
    this.expressionText = expressionText;
    this.resultText = resultText;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentCalcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout attributes resolve against it.
    // Attaching waits for the explicit addView when attachToParent is true, which needs a non-null
    // parent.
    View rootView = inflater.inflate(R.layout.fragment_calc, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = AppUtils.findDescendantById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scrollTop;
      HorizontalScrollView scrollTop = AppUtils.findDescendantById(rootView, id);
      if (scrollTop == null) {
        break missingId;
      }

      id = R.id.scrollBottom;
      HorizontalScrollView scrollBottom = AppUtils.findDescendantById(rootView, id);
      if (scrollBottom == null) {
        break missingId;
      }

      id = R.id.backspaceButton;
      ImageView backspaceButton = AppUtils.findDescendantById(rootView, id);
      if (backspaceButton == null) {
        break missingId;
      }

      // The content layout is required but not stored; its absence alone is enough to make inflate
      // throw.
      id = R.id.contentLayout;
      LinearLayout contentLayout = AppUtils.findDescendantById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.displayText;
      TextView displayText = AppUtils.findDescendantById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.expressionText;
      TextView expressionText = AppUtils.findDescendantById(rootView, id);
      if (expressionText == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = AppUtils.findDescendantById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardView keyboard = AppUtils.findDescendantById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // This cast requires the layout root to be a TabWrapInsetsLayoutForCalc; any other type
      // throws ClassCastException.
      return new FragmentCalcBinding((TabWrapInsetsLayoutForCalc) rootView, container, scrollTop,
          scrollBottom, backspaceButton, displayText, expressionText, resultText, keyboard);
    }
    // If both the display text and the keyboard are absent, the display text id is reported,
    // because the block breaks at that check and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
