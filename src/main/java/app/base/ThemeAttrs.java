/*
 * Attribute arrays used to read the custom views' styled attributes.
 */
package app.base;

import com.galvodex.calculatorplus.R;

public final class ThemeAttrs {
    /**
     * An array's order fixes the index each value has in a TypedArray obtained with it; for
     * example, in latexTextView latexColor is index 0 and latexStyle index 2. Reordering entries
     * changes which value each index returns.
     */
    public static final int[] clipFrameLayout = {R.attr.clipCornerRadius};
    public static final int[] fadeScrollView = {R.attr.fadeColor, R.attr.fadeEnabled};
    public static final int[] latexTextView = {R.attr.latexColor, R.attr.latexSize, R.attr.latexStyle};
    public static final int[] leftDrawableButton = {R.attr.leftDrawable, R.attr.iconOnly, R.attr.showLeftDrawable};
    public static final int[] loadingView = {R.attr.dotColor};
    public static final int[] rectProgressBar = {R.attr.progressMax, R.attr.progressValue, R.attr.progressBackground, R.attr.progressColor};
    public static final int[] roundTextButton = {R.attr.shadowEnabled};
    public static final int[] textViewPlus = {R.attr.underline, R.attr.translate};
}
