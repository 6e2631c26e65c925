/*
 * A text view that passes each non-null text through Codec.translate before showing it, unless
 * styled attribute index 1 turns that off. Attribute index 0 can underline the text.
 */
package com.galvodex.calculatorplus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import wire.Codec;

import app.base.ThemeAttrs;

public final class TextViewPlus extends AppCompatTextView {

    public boolean transformEnabled;

    @Override
    public final void setText(CharSequence text,
                              TextView.BufferType type) {
        super.setText(text != null && transformEnabled ? Codec.translate(text.toString()) : text,
                type);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        transformEnabled = true;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.textViewPlus);
            boolean underlined = ta.getBoolean(0, false);
            transformEnabled = ta.getBoolean(1, true);
            if (underlined) {
                getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }

            ta.recycle();
            // Text set during the superclass constructor went through setText while
            // transformEnabled still held its default false, so setting it again here translates
            // it once.
            if (transformEnabled) {
                setText(getText());
            }
        }
    }
}
