package app.util

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.galvodex.calculatorplus.R
import s0.e_2
import s0.i_2
import s0.j_2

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
    ok: ((e_2) -> Unit)?
) {
    // Cleared first so a reused view shows nothing from the previous url while this load runs.
    setImageDrawable(null)

    val imageLoader = i0.a_2.a(context)
    imageLoader.a(i_2.a_2(context).apply {
        c = url
        r = w0.a_2(100, 2)
        p_2 = t0.g_2.FIT
        d = object : u0.b_2 {
            override fun c(drawable: Drawable?) = Unit
            override fun g(drawable: Drawable?) = Unit
            override fun e(result: Drawable) {
                // Results that arrive after the hosting activity is destroyed are dropped rather
                // than applied to its views.
                if (context != null) {
                    if (context is Activity && (context as Activity).isDestroyed) {
                        return
                    }

                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageDrawable(result)
                }
            }
        }
        E = null
        F = null
        G = null
        e = object : i_2.b_2 {
            override fun k(request: i_2) = Unit
            override fun g(request: i_2) = Unit
            override fun h(request: i_2, metadata: j_2.a_2) = Unit
            // On failure the retry drawable is shown and a tap reloads the same url and callback.
            override fun c(request: i_2, throwable: Throwable) {
                throwable.printStackTrace()

                if (context != null) {
                    if (context is Activity && (context as Activity).isDestroyed) {
                        return
                    }

                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setImageResource(R.drawable.sticker_retry)

                    // Tapping the retry image starts the load again
                    this@loadImageWithRetry.setOnClickListener(RetryClickListener(this@loadImageWithRetry, url, ok))
                }
            }
        }
    }.a())
        .also {
            // Called with the return value of a() right after it returns, separately from the
            // success and error callbacks above.
            ok?.invoke(it)
        }
}

/**
 * Routes clicks through DebouncedClickListener, installs a long-click listener and turns off
 * haptic feedback for this view.
 */
fun View.setSafeClickListener(onClickListener: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener { onClickListener(it) })
    setOnLongClickListener(ViewLongClickListener(0))
    isHapticFeedbackEnabled = false
}
