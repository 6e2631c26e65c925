/*
 * Click handler that restarts an image load; it first removes itself from the ImageView, so
 * further taps do nothing until a new failure sets it again.
 */
package app.util

import android.view.View
import android.widget.ImageView
import coil.request.Disposable

class RetryClickListener(
    val imageView: ImageView,
    val url: String?,
    val callback: ((Disposable) -> Unit)?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        imageView.setOnClickListener(null)
        imageView.loadImageWithRetry(url, callback)
    }
}
