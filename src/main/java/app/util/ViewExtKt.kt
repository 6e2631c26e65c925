/*
 * View helpers for visibility, image loading with Coil and debounced clicks. loadImageWithRetry
 * clears the ImageView and enqueues a Coil request. On failure it shows a retry sticker whose
 * click listener runs the same load again, so a failed image can be retried any number of times.
 */
@file:JvmName("ViewExtKt")

package app.util

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Scale
import coil.target.Target
import coil.transition.CrossfadeTransition
import com.galvodex.calculatorplus.R

/**
 * GONE, so the view also gives up its layout space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    if (visible) {
        show()
    } else {
        hide()
    }
}

fun ImageView.loadImageWithRetry(
    url: String?,
    onEnqueued: ((Disposable) -> Unit)?
) {
    // Clearing first keeps an old image from showing while the new request runs.
    setImageDrawable(null)

    val imageLoader = Coil.imageLoader(context)
    // The custom target sets the drawable itself, so the scale type can switch between FIT_XY on
    // success and CENTER_INSIDE for the retry image.
    imageLoader.enqueue(ImageRequest.Builder(context).apply {
        data(url)
        transition(CrossfadeTransition(100))
        scale(Scale.FIT)
        target(object : Target {
            override fun onStart(placeholder: Drawable?) = Unit
            override fun onError(error: Drawable?) = Unit
            override fun onSuccess(result: Drawable) {
                // Results that arrive after the hosting activity is destroyed are dropped.
                if (context != null) {
                    if (context is Activity && (context as Activity).isDestroyed) {
                        return
                    }

                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageDrawable(result)
                }
            }
        })
        listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) = Unit
            override fun onCancel(request: ImageRequest) = Unit
            override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) = Unit
            override fun onError(request: ImageRequest, throwable: Throwable) {
                throwable.printStackTrace()

                if (context != null) {
                    if (context is Activity && (context as Activity).isDestroyed) {
                        return
                    }

                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setImageResource(R.drawable.sticker_retry)

                    // Tapping the retry image starts the load again
                    this@loadImageWithRetry.setOnClickListener(RetryClickListener(this@loadImageWithRetry, url, onEnqueued))
                }
            }
        })
    }.build())
        .also {
            // Called with the return value of enqueue() right after it returns, separately from the
            // success and error callbacks above.
            onEnqueued?.invoke(it)
        }
}

fun View.setSafeClickListener(onClickListener: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener { onClickListener(it) })
    // A LongClickAction is installed next to the debounced click listener, and haptic feedback is
    // turned off for this view.
    setOnLongClickListener(LongClickAction(0))
    isHapticFeedbackEnabled = false
}
