/*
 * Wraps a single image view. Once setLoading() runs, it hides every child and repaints a full-size
 * grey rectangle on each animation frame. An endlessly reversing 0-to-1 animator writes pulse and
 * calls update(), which invalidates the view. While isLoading is true, onDraw turns pulse into the
 * paint's alpha.
 */
package app.fragments.state

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.camera.AppUtils.childViews

/**
 * LatexImageView's loading view: holds the image, hidden while loading, and meanwhile draws a
 * grey bar that pulses until the image arrives.
 */
class ImageLoadingView(context: Context, imageView: ImageView) : FrameLayout(context) {
    var isLoading = false
    var pendingAnimator: Animator? = null
    private var pulse = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE4E6EB.toInt() }

    init {
        // FrameLayout skips onDraw by default, so without this the pulsing rectangle is never
        // drawn.
        setWillNotDraw(false)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setLoading() {
        isLoading = true
        childViews(this).forEach { it.visibility = View.INVISIBLE }
        // Cancels an earlier animator, so repeated calls leave only one animator writing pulse.
        pendingAnimator?.cancel()
        pendingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { pulse = it.animatedValue as Float; update() }
            start()
        }
    }

    fun update() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (isLoading) {
            // Alpha runs from 96 at pulse 0 to 255 at pulse 1; pulse 0.5 gives 175.
            paint.alpha = (96 + 159 * pulse).toInt()
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }
}
