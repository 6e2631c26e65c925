// Placeholder until src/main/java/com/galvodex/calculatorplus/widget/LatexImageView.kt is in the build; delete it then.
package com.galvodex.calculatorplus.widget;

import android.widget.ImageView;

public final class LatexImageView {
    public static ImageView imageViewOf(LatexImageView view) {
        return null;
    }
}
