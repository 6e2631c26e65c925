/*
 * Shows a picture that Coil loads from the latex string, with a loading view and a retry view
 * stacked in the frame. loadLatex stores the string, switches to the loading state and enqueues
 * the request. On success the drawable goes into imageView and loading ends; on failure the
 * loading view is hidden and retry is shown. Tapping retry calls loadLatex again with the stored
 * string, and setScale sizes the frame from the screen width.
 */
package com.galvodex.calculatorplus.widget

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.camera.LatexViewFactory
import app.camera.AppUtils.childViews
import app.camera.AppUtils.logd
import app.fragments.state.ImageLoadingView
import app.ui.PlainImageViewFactory
import app.ui.StyledImageViewFactory
import app.util.DensityUtils
import app.util.hide
import app.util.show
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import coil.target.Target

class LatexImageView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, defaultFlags) {

    @JvmField var latex: String? = null

    /**
     * The view is built on the first read of imageView, whose getter casts the lazy value to
     * ImageView.
     */
    private val imageLazy = lazy(PlainImageViewFactory(context))

    private val imageView: ImageView
        get() = imageLazy.value as ImageView

    private val loadLazy = lazy(LatexViewFactory(1, context, this))
    private val loadView: ImageLoadingView
        get() = loadLazy.value as ImageLoadingView

    private val retryLazy = lazy(StyledImageViewFactory(context))
    private val retryView: ImageView
        get() = retryLazy.value as ImageView

    init {
        // Reading the getters here creates both views. Index -1 appends each one, so the retry
        // view comes after the loading view in child order and draws above it.
        attachViewToParent(loadView, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        attachViewToParent(retryView, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        retryView.setOnClickListener {
            // The field is cleared before the reload; if it was already null, loadLatex returns
            // early and the field stays null.
            val latex = latex
            this.latex = null
            loadLatex(latex)
        }
    }

    fun loadLatex(latex: String?) {
        // A null string leaves every view and the stored field unchanged.
        latex ?: return
        this.latex = latex

        retryView.hide()
        loadView.show()
        loadView.setLoading()
        logd("image load start:$latex")

        val imageView = imageView
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).apply {
                data(latex)
                target(imageView)
                crossfade(100)
                scale(Scale.FILL)
                // This second target call replaces the imageView target set above, so the drawable
                // reaches imageView only through onSuccess.
                target(object : Target {

                    override fun onStart(placeholder: Drawable?) {
                        // no-op
                    }

                    override fun onSuccess(result: Drawable) {
                        logd("image load success")
                        // A result that arrives after the hosting Activity is destroyed is dropped
                        // without touching any view.
                        val context = this@LatexImageView.context ?: return
                        (context as? Activity)?.let { activity ->
                            if (activity.isDestroyed) {
                                return
                            }
                        }
                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                        imageView.setImageDrawable(result)
                        // Ends the loading state; if loadView has children, they are made visible
                        // again and any pending animator is cancelled and cleared.
                        loadView.apply {
                            isLoading = false
                            if (childCount > 0) {
                                childViews(this).forEach { it.visibility = View.VISIBLE }
                                pendingAnimator?.cancel()
                                pendingAnimator = null
                            }
                        }
                    }

                    override fun onError(error: Drawable?) {
                        // no-op
                    }
                })
                // Failures are handled in this listener, because the target's onError does
                // nothing.
                listener(onError = failed@{ _, throwable ->
                    throwable.printStackTrace()
                    logd("image load failed")
                    val context = this@LatexImageView.context ?: return@failed
                    (context as? Activity)?.let { activity ->
                        if (activity.isDestroyed) {
                            return@failed
                        }
                    }
                    // INVISIBLE keeps the loading view's space in the frame while retry is shown.
                    loadView.visibility = View.INVISIBLE
                    retryView.show()
                })
            }.build()
        )
    }

    companion object {
        const val defaultFlags = 0

        @JvmStatic
        fun imageViewOf(view: LatexImageView) = view.imageView
    }

    /**
     * Width is the screen width less 80dp. Height is width times scale, truncated, or equal to
     * width when scale is zero or negative. With a 1080px screen and dpToPx(80) giving 220, width
     * is 860, and scale 0.5 gives 430. layoutParams must already be set.
     */
    fun setScale(scale: Double) {
        val width = Resources.getSystem().displayMetrics.widthPixels - DensityUtils.dpToPx(80)
        val height = if (scale <= 0) {
            width
        } else {
            (width * scale).toInt()
        }
        layoutParams = layoutParams.apply {
            this.width = width
            this.height = height
        }
    }
}
