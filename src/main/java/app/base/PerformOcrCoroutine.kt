package app.base

import android.graphics.Bitmap
import android.os.Bundle
import app.core.CommandDispatcher
import app.core.NativeBridge
import app.util.show
import com.galvodex.calculatorplus.CropActivity
import com.galvodex.calculatorplus.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wire.Codec
import java.io.ByteArrayOutputStream

// compresses the cropped bitmap, runs OCR on it and shows the response fragment
suspend fun CropActivity.performOcr() {
    // The flag is set after the null check, so a missing crop bitmap leaves back presses working.
    val bitmap = binding.cropView.cropBitmap ?: return
    cropping = true

    // The JPEG sent goes on as "bitmapBytes" (GetTicketsActivity shows it); the reply read back
    // from command 34 is what gets parsed.
    val bos = ByteArrayOutputStream()
    val bytes = withContext(Dispatchers.IO) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
        val bridge = NativeBridge().apply {
            writeBytes(bos.toByteArray())
        }
        CommandDispatcher.dispatch(34, bridge)
        val result = bridge.readBytes()
        // Reading comes first because endMessage closes the exchange on the bridge.
        bridge.endMessage()
        result
    }

    val authInfo = withContext(Dispatchers.IO) {
        Codec.parseAuthInfo(bytes)
    }

    cropping = false

    // reset the crop view
    binding.cropView.apply {
        scanning = false
        boundVisible = false
        scanAnimator?.cancel()
        scanAnimator = null
        postInvalidate()
    }

    binding.container.show()
    val transaction = supportFragmentManager.beginTransaction()
    val args = Bundle().apply {
        // The fragment reads these keys.
        putString("Latex", authInfo.latex)
        putString("RequestId", authInfo.requestId)
        putString("ErrorType", authInfo.address.ErrorType)
        putString("ErrorMsg", authInfo.address.ErrorMsg)
        putByteArray("bitmapBytes", bos.toByteArray())
    }
    val ocrFragment = OcrResponseFragment().apply {
        arguments = args
    }
    transaction.replace(R.id.frame_container, ocrFragment, "ocr_fragment")
    // Commits at once and tolerates saved state, since the activity may have stopped during the
    // suspended work.
    transaction.commitNowAllowingStateLoss()
}
