/*
 * Moves a CameraXCropView's crop rectangle in a straight line from fromRect to toRect as the
 * animated float runs from 0 to 1, writing into view.cropRect in place and redrawing on each tick.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.RectF
import com.galvodex.calculatorplus.widget.CameraXCropView

class CropRectAnimListener(
    private val view: CameraXCropView,
    private val toRect: RectF,
    private val fromRect: RectF
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // At progress 0.25, a left of 100 in fromRect and 200 in toRect gives 200*0.25 + 100*0.75
        // = 125.
        view.cropRect.left =
            toRect.left * progress + fromRect.left * (1 - progress)
        view.cropRect.top =
            toRect.top * progress + fromRect.top * (1 - progress)
        view.cropRect.right =
            toRect.right * progress + fromRect.right * (1 - progress)
        view.cropRect.bottom =
            toRect.bottom * progress + fromRect.bottom * (1 - progress)
        view.invalidate()
    }
}
