/*
 * Inflates subitem_step_expand_desc and returns a binding over its root LinearLayout and three
 * children: layoutMore, descriptionText and tvMore. They are looked up in that order, each only
 * after the previous one was found. The first miss throws with that view's resource name, so a
 * binding returned by inflate holds no null view.
 */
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

public final class SubitemStepExpandDescBinding implements ViewBinding {
    /**
     * root and layoutMore are both LinearLayouts and the constructor takes root first, so swapping
     * those two arguments would still compile.
     */
    public final LinearLayout layoutMore;
    public final LatexTextView descriptionText;
    public final TextView tvMore;
    public final LinearLayout root;

    public SubitemStepExpandDescBinding(LinearLayout root, LinearLayout layoutMore, LatexTextView descriptionText, TextView tvMore) {
        this.root = root;
        this.layoutMore = layoutMore;
        this.descriptionText = descriptionText;
        this.tvMore = tvMore;
    }

    public static SubitemStepExpandDescBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SubitemStepExpandDescBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.subitem_step_expand_desc, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Example: if layoutMore and descriptionText resolve but tvMore does not, id has just been
        // set to tvMore, so the message names tvMore.
        int id = R.id.layoutMore;
        LinearLayout layoutMore = AppUtils.findDescendantById(root, R.id.layoutMore);
        if (layoutMore != null) {
            id = R.id.descriptionText;
            LatexTextView descriptionText = AppUtils.findDescendantById(root, R.id.descriptionText);
            if (descriptionText != null) {
                id = R.id.tvMore;
                TextView tvMore = AppUtils.findDescendantById(root, R.id.tvMore);
                if (tvMore != null) {
                    // Throws ClassCastException if the layout's root is not a LinearLayout.
                    return new SubitemStepExpandDescBinding((LinearLayout) root, layoutMore, descriptionText, tvMore);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
