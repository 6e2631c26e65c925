/*
 * Inflates activity_get_tickets and exposes its share button, image and three text views as final
 * fields. inflate checks six IDs in turn, the toolbar included, and builds the binding only when
 * all are found; the first missing one is reported by name through a NullPointerException. The
 * one-argument inflate is the same call with no parent and no attachment.
 */
package com.galvodex.calculatorplus.databinding;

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

import app.camera.AppUtils;

public final class ActivityGetTicketsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView ticketAction;

    @NonNull
    public final ImageView ticketImage;

    @NonNull
    public final TextView ticketSubtitle;

    @NonNull
    public final TextView ticketTitle;

    @NonNull
    public final RoundLayout btnShare;

    /**
     * Parameter order differs from field declaration order; each argument is stored in the field
     * of the same name.
     */
    public ActivityGetTicketsBinding(@NonNull ConstraintLayout rootView, @NonNull RoundLayout btnShare, @NonNull ImageView ticketImage, @NonNull TextView ticketTitle, @NonNull TextView ticketSubtitle, @NonNull TextView ticketAction) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.ticketImage = ticketImage;
        this.ticketTitle = ticketTitle;
        this.ticketSubtitle = ticketSubtitle;
        this.ticketAction = ticketAction;
    }

    @NonNull
    public static ActivityGetTicketsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToParent false skips the addView branch, so this overload never
        // touches a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGetTicketsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root is added to viewGroup only after inflation, and only when attachToParent is
        // true.
        View root = layoutInflater.inflate(R.layout.activity_get_tickets, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        int missingId = R.id.btnShare;
        RoundLayout btnShare = AppUtils.findDescendantById(root, R.id.btnShare);
        if (btnShare != null) {
            missingId = R.id.ticketImage;
            ImageView ticketImage = AppUtils.findDescendantById(root, R.id.ticketImage);
            if (ticketImage != null) {
                missingId = R.id.toolbar;
                View toolbar = AppUtils.findDescendantById(root, R.id.toolbar);
                if (toolbar != null) {
                    // The toolbar is required and bound, yet this binding keeps no reference to
                    // it.
                    ToolbarBinding.bind(toolbar);
                    missingId = R.id.shareTitle;
                    // ticketTitle is read from the view with ID shareTitle, the same ID name
                    // ActivityShareBinding uses for its title.
                    TextView ticketTitle = AppUtils.findDescendantById(root, R.id.shareTitle);
                    if (ticketTitle != null) {
                        missingId = R.id.ticketSubtitle;
                        TextView ticketSubtitle = AppUtils.findDescendantById(root, R.id.ticketSubtitle);
                        if (ticketSubtitle != null) {
                            missingId = R.id.ticketAction;
                            TextView ticketAction = AppUtils.findDescendantById(root, R.id.ticketAction);
                            if (ticketAction != null) {
                                // Casting requires activity_get_tickets to have a ConstraintLayout
                                // root.
                                return new ActivityGetTicketsBinding((ConstraintLayout) root, btnShare, ticketImage, ticketTitle, ticketSubtitle, ticketAction);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId names the first view that was absent,
        // for example ticketSubtitle if every earlier view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
