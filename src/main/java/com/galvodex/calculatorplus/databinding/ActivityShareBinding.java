/*
 * Inflates activity_share and exposes its share button, toolbar binding and four text views, with
 * a ScrollView root. Here the result of ToolbarBinding.bind is kept in a field rather than
 * dropped. inflate checks each ID in order and throws a NullPointerException naming the first
 * missing one; a complete layout yields a new binding.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.RoundLayout;

import app.camera.AppUtils;

public final class ActivityShareBinding implements ViewBinding {

    @NonNull
    public final RoundLayout btnShare;

    @NonNull
    public final TextView tvTickets;

    @NonNull
    public final TextView shareTitle;

    @NonNull
    public final TextView shareSubtitle;

    @NonNull
    public final TextView shareBody;

    @NonNull
    public final ScrollView rootView;

    /**
     * Holds the result of ToolbarBinding.bind on the toolbar view found during inflate.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Takes the toolbar as a ToolbarBinding, not a raw View.
     */
    public ActivityShareBinding(@NonNull ScrollView rootView, @NonNull RoundLayout btnShare, @NonNull ToolbarBinding toolbar, @NonNull TextView shareTitle, @NonNull TextView shareSubtitle, @NonNull TextView shareBody, @NonNull TextView tvTickets) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.toolbar = toolbar;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareBody = shareBody;
        this.tvTickets = tvTickets;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent; the root is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_share, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent with a null viewGroup throws NullPointerException here, before
            // any lookup.
            viewGroup.addView(root);
        }
        int missingId = R.id.btnShare;
        RoundLayout btnShare = AppUtils.findDescendantById(root, R.id.btnShare);
        if (btnShare != null) {
            missingId = R.id.toolbar;
            View toolbarView = AppUtils.findDescendantById(root, R.id.toolbar);
            if (toolbarView != null) {
                // bind runs before the remaining lookups, so anything it throws ends inflation
                // before shareTitle is checked.
                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                missingId = R.id.shareTitle;
                TextView shareTitle = AppUtils.findDescendantById(root, R.id.shareTitle);
                if (shareTitle != null) {
                    missingId = R.id.shareSubtitle;
                    TextView shareSubtitle = AppUtils.findDescendantById(root, R.id.shareSubtitle);
                    if (shareSubtitle != null) {
                        missingId = R.id.shareBody;
                        TextView shareBody = AppUtils.findDescendantById(root, R.id.shareBody);
                        if (shareBody != null) {
                            missingId = R.id.tvTickets;
                            TextView tvTickets = AppUtils.findDescendantById(root, R.id.tvTickets);
                            if (tvTickets != null) {
                                // The root must be a ScrollView, or this cast throws
                                // ClassCastException.
                                return new ActivityShareBinding((ScrollView) root, btnShare, toolbar, shareTitle, shareSubtitle, shareBody, tvTickets);
                            }
                        }
                    }
                }
            }
        }
        // For example, with every view present except tvTickets, missingId is R.id.tvTickets and
        // the message names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
