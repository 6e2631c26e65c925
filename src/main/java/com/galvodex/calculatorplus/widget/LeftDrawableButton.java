/*
 * A rounded shadow button that can show a drawable at its start edge, taken from styled attributes
 * or set later. The drawable is attached only when showLeftDrawable is true and iconOnly is false.
 * The constructor, setEnabled and setLeftDrawable each post a DispatchRunnable for this view, so
 * it runs after the current call returns.
 */
package com.galvodex.calculatorplus.widget;

import app.ui.DispatchRunnable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.base.ThemeAttrs;

import com.galvodex.calculatorplus.R;

public class LeftDrawableButton extends RoundTextButton {

    public Drawable leftDrawable;
    public boolean showLeftDrawable = false;
    public boolean iconOnly = false;

    public LeftDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.LeftDrawableButton);

        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.leftDrawableButton);
        leftDrawable = ta.getDrawable(0);
        // Index 2 is the show flag and index 1 the icon-only flag; when unset, both keep their
        // field defaults of false.
        showLeftDrawable = ta.getBoolean(2, showLeftDrawable);
        iconOnly = ta.getBoolean(1, iconOnly);
        ta.recycle();

        // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are set to its
        // intrinsic size first; otherwise it could draw with empty bounds.
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(),
                    leftDrawable.getIntrinsicHeight());
        }

        if (showLeftDrawable && !iconOnly) {
            setCompoundDrawablesRelative(leftDrawable, null, null, null);
        } else {
            setCompoundDrawablesRelative(null, null, null, null);
        }
        post(new DispatchRunnable(0, this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.post(new DispatchRunnable(0, this));
    }

    public final void setLeftDrawable(Drawable drawable) {
        this.leftDrawable = drawable;
        if (this.leftDrawable != null) {
            this.leftDrawable.setBounds(0, 0, this.leftDrawable.getIntrinsicWidth(),
                    this.leftDrawable.getIntrinsicHeight());
        }

        if (showLeftDrawable && !iconOnly) {
            this.setCompoundDrawablesRelative(leftDrawable, null, null, null);
        } else {
            this.setCompoundDrawablesRelative(null, null, null, null);
        }

        this.post(new DispatchRunnable(0, this));
    }
}
