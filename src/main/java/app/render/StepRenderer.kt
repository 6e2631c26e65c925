/*
 * Fills one step's views: the title goes to the text view as latex, and the answer is drawn only
 * in a StepView.
 */
package app.render

import android.widget.ImageView
import app.util.setVisible
import com.galvodex.calculatorplus.widget.LatexTextView
import com.galvodex.calculatorplus.widget.StepView
import solve.SolveStep
import java.lang.ref.WeakReference

/** Shows a step's name in a LatexTextView and its latex answer in a StepView, which views keeps for release. */
object StepRenderer {
    fun render(
        step: SolveStep,
        textView: LatexTextView,
        imageView: ImageView?,
        views: MutableList<WeakReference<StepView>>? = null
    ) {
        textView.setLatex(step.title ?: "", true)
        // The text view is given the title, or an empty string when it is null, and is then hidden
        // if the title is null or blank.
        textView.setVisible(!step.title.isNullOrBlank())
        val answer = step.answer
        // The answer is drawn only when all three conditions hold; for example, answerIsLatex 0
        // with a non-blank answer hides the image view.
        val drawn = imageView is StepView && step.answerIsLatex == 1 && !answer.isNullOrBlank()
        imageView?.setVisible(drawn)
        if (drawn) {
            (imageView as StepView).showLatex(answer!!, textView.textSize)
            // Weak references let the caller release drawn views later without keeping them alive.
            views?.add(WeakReference(imageView))
        }
    }
}
