/*
 * Holds at most one formula drawable; showLatex replaces it and release clears it.
 */
package com.galvodex.calculatorplus.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.noties.jlatexmath.JLatexMathDrawable

/** Shows a step's answer drawn as a formula; release drops the drawing. */
class StepView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun showLatex(latex: String, textSize: Float) {
        // textSize is in pixels; StepRenderer passes the text view's textSize.
        setImageDrawable(JLatexMathDrawable.builder(latex).textSize(textSize).build())
    }

    fun isReleased() = drawable == null

    fun release() = setImageDrawable(null)
}
