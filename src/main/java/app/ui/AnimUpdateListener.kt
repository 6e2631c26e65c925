/*
 * Drives one of three views from a ValueAnimator's ticks, chosen by kind: a float animator sets a
 * progress field on CameraLoadingView or CameraXCropView, and an int animator sets the
 * RecyclerView item height of StepContainerLayoutV2.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvodex.calculatorplus.widget.CameraLoadingView
import com.galvodex.calculatorplus.widget.CameraXCropView
import com.galvodex.calculatorplus.widget.StepContainerLayoutV2

// kind selects the view type that target is animated as
class AnimUpdateListener(val target: View, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                target as CameraLoadingView
                val v = animator.animatedValue as Float
                // A negative mode plays the same animator backwards: an animated value of 0.25
                // becomes progress 0.75.
                if (target.mode < 0) {
                    target.progress = 1 - v
                } else {
                    target.progress = v
                }
                target.invalidate()
            }
            1 -> {
                target as CameraXCropView
                val v = animator.animatedValue as Float
                if (target.animDirection < 0) {
                    target.animProgress = 1 - v
                } else {
                    target.animProgress = v
                }
                target.invalidate()
            }
            else -> {
                // Every kind other than 0 or 1 lands here, so the animated value must be an Int
                // and the layout params must be RecyclerView ones.
                target as StepContainerLayoutV2
                val params = target.layoutParams as RecyclerView.LayoutParams
                params.height = animator.animatedValue as Int
                // Assigning layoutParams back requests a new layout; changing height on the params
                // object alone would not.
                target.layoutParams = params
            }
        }
    }
}
