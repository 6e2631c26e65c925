/*
 * Asks native command 5 for more steps on the IO dispatcher, using the same header and Address
 * layout as the first solve request, then reads only a Wolfram result. If ErrorMsg is blank, the
 * adapter's list is updated in place. Otherwise the user is sent to WolframErrorActivity and this
 * activity is closed.
 */
package app.base

import android.graphics.Bitmap
import android.graphics.Rect
import app.core.CommandDispatcher
import app.core.NativeBridge
import app.util.IntentHelper
import com.galvodex.calculatorplus.SolvedActivity
import com.galvodex.calculatorplus.WolframErrorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wire.Codec
import wire.Codec.Address
import wire.Codec.MoreStepsGuide
import wire.Codec.WolframResult
import java.util.Date

// requests more solution steps and appends them to the list
suspend fun SolvedActivity.solveStepMore() {
    val solutionGuide: MoreStepsGuide = withContext(Dispatchers.IO) {
        val bridge = NativeBridge()
        bridge.writeString(latex)
        bridge.writeString(ocrRequestId)
        CommandDispatcher.dispatch(5, bridge)
        val guide = MoreStepsGuide()

        // response header, read but not used
        bridge.readString()
        val millis = bridge.readLong() * 1000L
        val nanosMillis = bridge.readLong() / 1000000L
        Date(millis + nanosMillis)
        bridge.readString()
        bridge.readUInt()
        bridge.readBool()

        val address = Address()
        address.ErrorType = bridge.readString()
        address.ErrorMsg = bridge.readString()
        guide.address = address

        val wolfram = WolframResult()
        Codec.readWolfram(bridge, wolfram)
        guide.Wolfram = wolfram
        bridge.endMessage()
        guide
    }

    // Success is decided by ErrorMsg here, not ErrorType, and any whitespace-only message counts
    // as blank.
    val error = solutionGuide.address.ErrorMsg
    if (error.isBlank()) {
        // remove the last item
        val size = adapter.items.size
        // The final entry is dropped before the new results are appended, and an empty list is
        // left unchanged.
        if (size > 0) adapter.items.removeAt(size - 1)

        // append the Wolfram results
        SolvedActivity.addWolframResults(adapter.items, solutionGuide.Wolfram)

        // A full data-set refresh is needed because the list both lost and gained entries.
        adapter.notifyDataSetChanged()
        return
    }

    val bitmap: Bitmap? = this.bitmap
    val rect: Rect? = this.rect
    val errInfo: Address? = solutionGuide.address
    val mapRequest = mutableMapOf<String, Any?>()
    mapRequest["bitmap"] = bitmap
    mapRequest["rect"] = rect
    mapRequest["errInfo"] = errInfo

    // The error screen receives this activity's crop image, rect and the whole Address, and
    // onBackPressed then closes this activity behind it.
    IntentHelper.startActivityWithBundle(this, WolframErrorActivity::class.java, null, mapRequest, 10)
    onBackPressed()
}
