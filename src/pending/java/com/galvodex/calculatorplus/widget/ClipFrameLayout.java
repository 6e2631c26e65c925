// Placeholder until src/main/java/com/galvodex/calculatorplus/widget/ClipFrameLayout.java is in the build; delete it then.
package com.galvodex.calculatorplus.widget;

import android.content.Context;
import android.widget.FrameLayout;

public final class ClipFrameLayout extends FrameLayout {
    public ClipFrameLayout(Context context) {
        super(context);
    }
}
