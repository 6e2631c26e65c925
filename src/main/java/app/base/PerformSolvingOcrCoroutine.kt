/*
 * Runs one OCR round for the solving screen. It restarts an endless loading animation, compresses
 * the crop to JPEG and sends it as command 34 through NativeBridge on the IO dispatcher. It then
 * parses the reply with Codec, stops the animation and shows OcrResponseFragment with the parsed
 * fields and the JPEG. Views and the fragment manager are touched outside the withContext blocks,
 * so the caller's dispatcher must be the main one.
 */
package app.base

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import app.core.CommandDispatcher
import app.core.NativeBridge
import app.ui.AnimUpdateListener
import app.ui.ViewAnimatorListener
import app.util.show
import com.galvodex.calculatorplus.R
import com.galvodex.calculatorplus.SolvingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wire.Codec
import java.io.ByteArrayOutputStream

/**
 * Starts the loading animation, encodes the cropped bitmap on a background thread,
 * parses the response and shows it in a fragment.
 */
suspend fun performSolvingOcr(activity: SolvingActivity) {
    val view = activity.binding.solvingView
    // Cancels any animator still attached from an earlier run, so two infinite animators never
    // drive the same view at once.
    view.animator?.cancel()
    view.animator = null
    view.postInvalidate()

    // One cycle runs from 0 to 1 in 2000 ms, easing in and out.
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2000L
        addUpdateListener(AnimUpdateListener(view, 0))
        interpolator = AccelerateDecelerateInterpolator()
        // Loops until it is cancelled after the response is parsed.
        repeatCount = ValueAnimator.INFINITE
        addListener(ViewAnimatorListener(view, 0))
        start()
    }
    // Stored on the view so that the cancel below, and the cancel at the top of the next run, can
    // find it.
    view.animator = animator

    // Without a crop bitmap the loading animation stops here, since nothing else would cancel it.
    val bitmap = activity.binding.solvingView.getCropBitmap() ?: return animator.cancel()
    // busy stays true from here until parsing is done.
    activity.busy = true
    // JPEG compression and the native command run off the main thread, so the loading animation
    // keeps drawing while they work.
    val jpeg = ByteArrayOutputStream()
    val bytes = withContext(Dispatchers.IO) {
        jpeg
            .let { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                stream.toByteArray()
            }
            .let { jpegBytes ->
                val bridge = NativeBridge()
                bridge.writeBytes(jpegBytes)
                // Command 34 replaces the bridge's fields with a single bytes field. It holds
                // either the server's reply or the error reply that CommandDispatcher.fail builds,
                // so readBytes finds a field either way.
                CommandDispatcher.dispatch(34, bridge)
                // The response is read before endMessage closes the bridge message.
                bridge.readBytes().also { bridge.endMessage() }
            }
    }
    // Parsed on the IO dispatcher too; authInfo supplies the latex, the request id and the error
    // type and message put into the arguments below.
    val authInfo = withContext(Dispatchers.IO) { Codec.parseAuthInfo(bytes) }
    activity.busy = false

    val solvingView = activity.binding.solvingView
    // Stops the infinite loading animation started above, now that parsing is finished.
    solvingView.animator?.cancel()
    solvingView.animator = null
    solvingView.postInvalidate()

    activity.binding.ivHelp.show()

    val fm = activity.supportFragmentManager
    val tx = fm.beginTransaction()
    val args = Bundle()
    args.putString("Latex", authInfo.latex)
    args.putString("RequestId", authInfo.requestId)
    args.putString("ErrorType", authInfo.address.ErrorType)
    args.putString("ErrorMsg", authInfo.address.ErrorMsg)
    // The JPEG written to the bridge, which GetTicketsActivity shows.
    args.putByteArray("bitmapBytes", jpeg.toByteArray())

    val ocrFragment = OcrResponseFragment()
    ocrFragment.arguments = args

    // replace removes whatever fragment frame_container held, so a new result takes the place of
    // the previous one.
    tx.replace(R.id.frame_container, ocrFragment)
    // Commits synchronously and does not throw if the activity state was saved while this function
    // was suspended.
    tx.commitNowAllowingStateLoss()
}
