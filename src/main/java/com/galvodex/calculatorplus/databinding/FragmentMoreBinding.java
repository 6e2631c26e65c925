/*
 * Inflates the more-options fragment layout and hands out its four item rows, a rounded card and
 * six text views beneath a TabWrapInsetsLayout root. The one-argument inflate forwards to the
 * three-argument form with no parent. That form looks up twenty-three ids in a fixed order and
 * keeps eleven of the views. The first id whose lookup returns null stops the sequence and is
 * reported by resource name. As a result, a layout change that drops any of these views, kept or
 * not, makes inflation throw.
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
import com.galvodex.calculatorplus.widget.RoundLayout;
import com.galvodex.calculatorplus.widget.TabWrapInsetsLayout;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  public final TabWrapInsetsLayout rootView_;

  @NonNull
  public final ConstraintLayout settingsItem;

  @NonNull
  public final ConstraintLayout feedbackItem;

  @NonNull
  public final ConstraintLayout aboutItem;

  @NonNull
  public final ConstraintLayout shareItem;

  /**
   * Typed as the RoundLayout widget, so callers get its own methods without a cast.
   */
  @NonNull
  public final RoundLayout cardLayout;

  @NonNull
  public final TextView settingsText;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView rateText;

  /**
   * Stores the root and eleven views without checking them. With four ConstraintLayout and six
   * TextView parameters, the argument order must line up with the call in inflate, since a swap
   * still compiles.
   */
  public FragmentMoreBinding(@NonNull TabWrapInsetsLayout rootView,
      @NonNull ConstraintLayout settingsItem, @NonNull ConstraintLayout feedbackItem,
      @NonNull ConstraintLayout aboutItem, @NonNull ConstraintLayout shareItem,
      @NonNull RoundLayout cardLayout, @NonNull TextView settingsText,
      @NonNull TextView feedbackText, @NonNull TextView aboutText, @NonNull TextView shareText,
      @NonNull TextView versionText, @NonNull TextView rateText) {
    this.rootView_ = rootView;
    this.settingsItem = settingsItem;
    this.feedbackItem = feedbackItem;
    this.aboutItem = aboutItem;
    this.shareItem = shareItem;
    this.cardLayout = cardLayout;
    this.settingsText = settingsText;
    this.feedbackText = feedbackText;
    this.aboutText = aboutText;
    this.shareText = shareText;
    this.versionText = versionText;
    this.rateText = rateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout attributes; attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View rootView = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.settingsItem;
      ConstraintLayout settingsItem = AppUtils.findDescendantById(rootView, id);
      if (settingsItem == null) {
        break missingId;
      }

      id = R.id.feedbackItem;
      ConstraintLayout feedbackItem = AppUtils.findDescendantById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.aboutItem;
      ConstraintLayout aboutItem = AppUtils.findDescendantById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.shareItem;
      ConstraintLayout shareItem = AppUtils.findDescendantById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      RoundLayout cardLayout = AppUtils.findDescendantById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // From here through the theme text, twelve views are looked up only to confirm they exist.
      // None of them is kept, yet if any one is missing, inflate throws.
      id = R.id.feedbackArrow;
      ImageView feedbackArrow = AppUtils.findDescendantById(rootView, id);
      if (feedbackArrow == null) {
        break missingId;
      }

      id = R.id.feedbackIcon;
      ImageView feedbackIcon = AppUtils.findDescendantById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.privacyArrow;
      ImageView privacyArrow = AppUtils.findDescendantById(rootView, id);
      if (privacyArrow == null) {
        break missingId;
      }

      id = R.id.privacyIcon;
      ImageView privacyIcon = AppUtils.findDescendantById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.rateArrow;
      ImageView rateArrow = AppUtils.findDescendantById(rootView, id);
      if (rateArrow == null) {
        break missingId;
      }

      id = R.id.rateIcon;
      ImageView rateIcon = AppUtils.findDescendantById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.settingsArrow;
      ImageView settingsArrow = AppUtils.findDescendantById(rootView, id);
      if (settingsArrow == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = AppUtils.findDescendantById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.shareArrow;
      ImageView shareArrow = AppUtils.findDescendantById(rootView, id);
      if (shareArrow == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = AppUtils.findDescendantById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.themeArrow;
      ImageView themeArrow = AppUtils.findDescendantById(rootView, id);
      if (themeArrow == null) {
        break missingId;
      }

      // The theme text is a TextView but, unlike the six texts after it, it is not passed to the
      // constructor.
      id = R.id.themeText;
      TextView themeText = AppUtils.findDescendantById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      // The six text views kept by the binding are looked up last, so a missing icon or arrow is
      // reported ahead of any of them.
      id = R.id.settingsText;
      TextView settingsText = AppUtils.findDescendantById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextView feedbackText = AppUtils.findDescendantById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.aboutText;
      TextView aboutText = AppUtils.findDescendantById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = AppUtils.findDescendantById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = AppUtils.findDescendantById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = AppUtils.findDescendantById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TabWrapInsetsLayout; any other type throws
      // ClassCastException even when all twenty-three lookups succeeded.
      return new FragmentMoreBinding((TabWrapInsetsLayout) rootView, settingsItem, feedbackItem,
          aboutItem, shareItem, cardLayout, settingsText, feedbackText, aboutText, shareText,
          versionText, rateText);
    }
    // Worked example: if the share icon and the version text are both absent, the break happens at
    // the share icon check with id set to the share icon id. getResourceName then yields that
    // entry's name, and the message reads Missing required view with ID followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
