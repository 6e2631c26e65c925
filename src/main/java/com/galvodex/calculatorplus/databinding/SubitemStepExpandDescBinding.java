package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.LatexTextView;

/**
 * The root and the container are both LinearLayouts. The constructor takes the root first, then
 * the container, so swapping the arguments compiles but binds the wrong views.
 */
public final class SubitemStepExpandDescBinding implements ViewBinding {
    public final LinearLayout layoutMore;
    public final LatexTextView descriptionText;
    public final TextView titleText;
    public final LinearLayout root;

    public SubitemStepExpandDescBinding(LinearLayout linearLayout, LinearLayout containerLayout, LatexTextView latexTextView, TextView textView) {
        this.root = linearLayout;
        this.layoutMore = containerLayout;
        this.descriptionText = latexTextView;
        this.titleText = textView;
    }

    public static SubitemStepExpandDescBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * When asked, the view is attached to the parent before any child check, so a failed check
     * leaves it attached.
     */
    public static SubitemStepExpandDescBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.subitem_step_expand_desc, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The container, the description and the title are checked in that order. The first null
        // stops the chain, and its id goes into the message.
        int id = R.id.layoutMore;
        LinearLayout linearLayout = AppUtils.findDescendantById(inflate, R.id.layoutMore);
        if (linearLayout != null) {
            id = R.id.descriptionText;
            LatexTextView latexTextView = AppUtils.findDescendantById(inflate, R.id.descriptionText);
            if (latexTextView != null) {
                id = R.id.tvMore;
                TextView textView = AppUtils.findDescendantById(inflate, R.id.tvMore);
                if (textView != null) {
                    return new SubitemStepExpandDescBinding((LinearLayout) inflate, linearLayout, latexTextView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
