/*
 * Renders one SolveStep as a numbered item, either collapsed or expanded, and rebuilds its whole
 * child tree from inflated bindings on every rebuildSteps call. The owner supplies the callbacks.
 * An arrow tap only reports through arrowClickCallback, while setExpanded changes the state and
 * triggers the rebuild. With animation and a non-zero previous height, the new height is measured
 * and animated from the old one. beforeChangeCallback gets the target height when the animation
 * starts, and changeCallback gets the expanded state after it ends; without animation a
 * DispatchRunnable is posted instead.
 */
package com.galvodex.calculatorplus.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.AnimUpdateListener
import app.ui.DispatchRunnable
import app.util.hide
import app.util.show
import com.galvodex.calculatorplus.R
import com.galvodex.calculatorplus.databinding.SubitemStepExpandBinding
import com.galvodex.calculatorplus.databinding.SubitemStepExpandDescBinding
import com.galvodex.calculatorplus.databinding.SubitemStepExpandLatexBinding
import app.i18n.Strings
import app.render.StepRenderer
import solve.SolveStep

class StepContainerLayoutV2 constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, defaultFlags) {

    var stepIndex: Int = 0
    var step: SolveStep? = null
    /**
     * Writing this field directly does not rebuild anything; setExpanded changes it and rebuilds.
     */
    @JvmField var expanded: Boolean = false
    @JvmField var moreStepClickCallback: ((SolveStep) -> Unit)? = null
    @JvmField var arrowClickCallback: (() -> Unit)? = null
    @JvmField var changeCallback: ((Boolean) -> Unit)? = null
    private var beforeChangeCallback: ((Boolean, Int) -> Unit)? = null

    init {
        // Stops FrameLayout from skipping its own drawing pass.
        setWillNotDraw(false)
    }

    fun hasSubSteps(): Boolean {
        // True for a non-blank answer or more than one answer step. A null answerSteps counts as
        // zero, so a blank answer with a single answer step gives false.
        val step = step ?: return false
        if (!step.answer.isNullOrBlank()) {
            return true
        }
        if (step.answerSteps?.size ?: 0 > 1) {
            return true
        }
        return false
    }

    companion object {
        const val defaultFlags = 0
    }

    /**
     * Holds the most recent height animation, so a later rebuild can cancel it while it runs.
     */
    private var animator: ValueAnimator? = null
    fun rebuildSteps(animate: Boolean) {
        // The height is read before the children are removed, because it becomes the animation's
        // start value.
        val oldHeight = height
        removeAllViews()

        // A null step leaves the layout empty, and nothing is posted.
        val step = step ?: return
        val binding = SubitemStepExpandBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        // icon
        if (hasSubSteps()) {
            binding.ivExpand.show()
            // arrow drawable depends on the expanded state
            if (expanded) {
                binding.ivExpand.setImageResource(R.drawable.ic_collapse)
            } else {
                binding.ivExpand.setImageResource(R.drawable.ic_expand)
            }
            binding.ivExpand.setOnClickListener {
                arrowClickCallback?.invoke()
            }
        } else {
            binding.ivExpand.hide()
        }

        // The zero-based stepIndex is shown as a one-based number.
        binding.titleText.text = "${stepIndex + 1}"
        if (expanded) {
            // The step comes first, then its answer steps. Index 0 goes into contentText, each
            // middle entry gets a latex row at 22 scaled pixels, and the last entry is skipped
            // along with its description. Every other entry gets a description with the More row
            // allowed. With three answer steps, entries 1 and 2 get rows and entry 3 is not shown.
            // A null answerSteps leaves only the step, which index 0 still renders with a
            // description.
            binding.contentText.let { contentText ->
                val allSteps = ArrayList<SolveStep>().apply {
                    add(step)
                    addAll(step.answerSteps ?: emptyArray())
                }
                allSteps.forEachIndexed { index, subStep ->
                    if (index == 0) {
                        StepRenderer.render(subStep, contentText, null)
                    } else if (index == allSteps.size - 1) {
                        return@forEachIndexed
                    } else {
                        val latexBinding = SubitemStepExpandLatexBinding.inflate(LayoutInflater.from(context))
                        latexBinding.latexText.apply {
                            this.textSize = 22 * Resources.getSystem().displayMetrics.scaledDensity
                            this.setLatex(subStep.title ?: "", false)
                        }
                        StepRenderer.render(subStep, latexBinding.latexText, null)
                        binding.container.addView(latexBinding.root)
                    }
                    binding.container.addView(inflateDescription(subStep, false, true).root)
                }
            }
        } else {
            binding.contentText.let { contentText ->
                if (!hasSubSteps()) {
                    StepRenderer.render(step, contentText, null)
                    binding.container.addView(inflateDescription(step, hasSubSteps(), true).root)
                } else {
                    val all = ArrayList<SolveStep>().apply {
                        add(step)
                        addAll(step.answerSteps ?: emptyArray())
                    }
                    // This is all without its last entry and is used only for the header
                    // comparison.
                    val noLast = ArrayList<SolveStep>().apply {
                        all.forEachIndexed { index, subStep ->
                            if (index == all.size - 1) {
                                return@forEachIndexed
                            }
                            add(subStep)
                        }
                    }
                    // If all non-last steps share one headerText (null counts as a value), a single
                    // description for the first step is shown; otherwise each non-last step gets
                    // its own.
                    val sameHeaders = noLast.groupBy { it.headerText }
                    // An empty noLast gives zero groups, not one. That happens when answerSteps is
                    // null or empty but the answer is non-blank, and the loop then adds one
                    // description for the step itself. For example, with headers A, A, B over
                    // three entries, only A and A are compared, so one description appears.
                    val sameHeaderText = sameHeaders.size == 1
                    all.forEachIndexed { index, subStep ->
                        if (index == 0) {
                            // Index 0 is rendered here and, unlike the last entry, still falls
                            // through to the description check.
                            StepRenderer.render(subStep, contentText, null)
                        } else if (index == all.size - 1) {
                            return@forEachIndexed
                        }
                        if (!sameHeaderText) {
                            // hasSubSteps() is true in this branch, so descriptions show headerText
                            // and never the More row.
                            binding.container.addView(inflateDescription(subStep, hasSubSteps(), false).root)
                        }
                    }
                    if (sameHeaderText) {
                        binding.container.addView(inflateDescription(all.first(), hasSubSteps(), false).root)
                    }
                }
            }
        }

        if (animate && oldHeight > 0) {
            // The width is capped at the current width and the height is unconstrained, so
            // measuredHeight is the full height of the new content.
            measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val newHeight = measuredHeight

            animator?.let { oldAnimator ->
                if (oldAnimator.isRunning) {
                    // Cancelling also runs that animator's end listener, so its height reset and
                    // change callback still happen.
                    oldAnimator.cancel()
                }
            }
            animator = ValueAnimator.ofInt(oldHeight, newHeight).apply {
                addUpdateListener(AnimUpdateListener(this@StepContainerLayoutV2, 2))
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Because it is posted, beforeChangeCallback runs on a later pass of the
                        // message queue and receives the measured target height.
                        post(BeforeChangeRunnable(this@StepContainerLayoutV2, newHeight))
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Once the animation ends, the height goes back to WRAP_CONTENT.
                        val layoutParams = this@StepContainerLayoutV2.layoutParams as RecyclerView.LayoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        this@StepContainerLayoutV2.layoutParams = layoutParams
                        post(ChangeRunnable(this@StepContainerLayoutV2))
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                duration = 300
                start()
            }
        } else {
            // Taken when animate is false or when the view had no height yet, for example before
            // its first layout.
            post(DispatchRunnable(1, this@StepContainerLayoutV2))
        }
    }

    fun setExpanded(expand: Boolean, animate: Boolean) {
        // An unchanged state returns without rebuilding or posting any callback.
        if (this.expanded == expand) {
            return
        }
        this.expanded = expand
        rebuildSteps(animate)
    }

    fun setArrowClickCallback(callback: () -> Unit) {
        arrowClickCallback = callback
    }

    fun setBeforeChangeCallback(callback: (Boolean, Int) -> Unit) {
        beforeChangeCallback = callback
    }

    fun setChangeCallback(callback: (Boolean) -> Unit) {
        changeCallback = callback
    }

    fun setMoreStepClickCallback(callback: (SolveStep) -> Unit) {
        moreStepClickCallback = callback
    }

    /**
     * Carries the target height measured in rebuildSteps. Both runnables read expanded when they
     * run, not when they are posted, so they report the state at that moment.
     */
    class BeforeChangeRunnable(
        private val layout: StepContainerLayoutV2,
        private val targetHeight: Int
    ) : Runnable {

        override fun run() {
            layout.beforeChangeCallback?.invoke(layout.expanded, targetHeight)
        }

    }

    class ChangeRunnable(
        private val layout: StepContainerLayoutV2
    ) : Runnable {

        override fun run() {
            layout.changeCallback?.invoke(layout.expanded)
        }

    }

    /**
     * Sub-descriptions and steps without an answer show headerText, the others show answer. The flag
     * passed is true unless the matching latex flag equals 1. The More row needs addRecommendCard
     * and a non-empty subSteps.
     */
    fun inflateDescription(step: SolveStep, isSubDescription: Boolean, addRecommendCard: Boolean): SubitemStepExpandDescBinding {
        // A fresh, unattached binding is returned; the callers add its root to binding.container.
        val binding = SubitemStepExpandDescBinding.inflate(LayoutInflater.from(context))
        binding.tvMore.text = Strings.translate("More")
        binding.descriptionText.apply {
            val answer = step.answer
            if (isSubDescription || answer.isNullOrBlank()) {
                setLatex(
                    step.headerText ?: "",
                    step.headerIsLatex != 1
                )
            } else {
                setLatex(
                    answer ?: "",
                    step.answerIsLatex != 1
                )
            }
        }
        binding.layoutMore.let { layoutMore ->
            if (!addRecommendCard || step.subSteps.isNullOrEmpty()) {
                layoutMore.hide()
            } else {
                layoutMore.show()
                // The click reports the step passed to this call, as captured by the listener.
                layoutMore.setOnClickListener {
                    moreStepClickCallback?.invoke(step)
                }
            }
        }
        return binding
    }

}
