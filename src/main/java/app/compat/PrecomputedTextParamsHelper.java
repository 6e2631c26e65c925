/*
 * Static helpers that create a PrecomputedText.Params.Builder from a TextPaint and call build on a
 * given builder.
 */
package app.compat;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class PrecomputedTextParamsHelper
{
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
