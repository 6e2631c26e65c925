// Placeholder until src/main/java/com/galvodex/calculatorplus/widget/LeftDrawableButton.java is in the build; delete it then.
package com.galvodex.calculatorplus.widget;

import android.content.Context;
import android.widget.TextView;

public class LeftDrawableButton extends TextView {
    public LeftDrawableButton(Context context) {
        super(context);
    }
}
