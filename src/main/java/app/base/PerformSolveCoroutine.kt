/*
 * Sends the recognized latex and request id through native command 4 on the IO dispatcher and
 * decodes the reply into a SolutionGuide. Then, back on the caller's context, it either reports an
 * error or opens SolvedActivity. Decoding follows a fixed order: header fields, the Address error
 * pair, two node lists and a trailing node, the sections, then the Wolfram result. Each read
 * advances the same bridge, so skipping or reordering a read would shift every later field.
 * solving is cleared once the reply is decoded, before either branch runs.
 */
package app.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import app.core.CommandDispatcher
import app.core.NativeBridge
import app.typeface.StringFormat
import app.util.IntentHelper
import app.util.hide
import app.util.show
import com.galvodex.calculatorplus.CropActivity
import com.galvodex.calculatorplus.SolvedActivity
import com.galvodex.calculatorplus.SolvingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wire.Codec
import wire.Codec.Address
import wire.Codec.Footer
import wire.Codec.Header
import wire.Codec.Item
import wire.Codec.Node
import wire.Codec.Section
import wire.Codec.SolutionGuide
import wire.Codec.StepsResult
import wire.Codec.WolframResult
import java.util.Date

// requests the solution for the recognized latex and shows it
suspend fun OcrResponseFragment.performSolve() {
    val solutionGuide: SolutionGuide = withContext(Dispatchers.IO) {
        val bridge = NativeBridge()
        bridge.writeString(latex)
        bridge.writeString(requestId)
        CommandDispatcher.dispatch(4, bridge)
        val guide = SolutionGuide()

        // response header, read but not used
        bridge.readString()
        // Seconds become milliseconds and nanoseconds are divided down to milliseconds, so 5 s and
        // 250,000,000 ns give 5250 ms.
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

        val steps = StepsResult()
        // Each node in these two lists is read in turn even though the arrays are never stored, so
        // the reader reaches the section data at the right position.
        val firstCount = bridge.readUInt().toInt()
        val firstNodes = arrayOfNulls<Node>(firstCount)
        for (index in 0 until firstCount) {
            val node = Node()
            Codec.readNode(bridge, node)
            firstNodes[index] = node
        }
        val secondCount = bridge.readUInt().toInt()
        val secondNodes = arrayOfNulls<Node>(secondCount)
        for (index in 0 until secondCount) {
            val node = Node()
            Codec.readNode(bridge, node)
            secondNodes[index] = node
        }
        Codec.readNode(bridge, Node())
        bridge.readString()

        // Each section is read as its header, a counted list of items and an optional footer.
        val sectionCount = bridge.readUInt().toInt()
        val sections = arrayOfNulls<Section>(sectionCount)
        for (index in 0 until sectionCount) {
            val section = Section()
            val header = Header()
            Codec.readHeader(bridge, header)
            section.header = header
            val itemCount = bridge.readUInt().toInt()
            val items = arrayOfNulls<Item>(itemCount)
            for (itemIndex in 0 until itemCount) {
                var item: Item? = null
                // Each item has a presence flag before it, and a false flag leaves a null slot, so
                // flags true, false, true give [item, null, item].
                if (bridge.readBool()) {
                    item = Item()
                    Codec.readItem(bridge, item)
                }
                items[itemIndex] = item
            }
            section.items = items
            var footer: Footer? = null
            // The footer has its own presence flag, so a section may end with a null footer.
            if (bridge.readBool()) {
                footer = Footer()
                Codec.readFooter(bridge, footer)
            }
            section.footer = footer
            sections[index] = section
        }
        steps.sections = sections
        bridge.readBool()
        bridge.readString()
        guide.steps = steps

        val wolfram = WolframResult()
        Codec.readWolfram(bridge, wolfram)
        guide.Wolfram = wolfram
        bridge.endMessage()
        guide
    }

    // solved
    solving = false

    // handle error
    val error = solutionGuide.address.ErrorType
    // A null or whitespace-only ErrorType counts as success and falls through to the solved page.
    if (!error.isNullOrBlank()) {
        // compare the error type with the stored value
        val address = solutionGuide.address.ErrorType
        val type = StringFormat.load(13)
        val compareValue = type.readString()
        type.endMessage()

        // On a match, the crop image travels on as a decoded bitmap and no error text is shown,
        // while any other error type is shown through Codec.requestText.
        if (address == compareValue) {
            val context: Context = requireContext()
            val mapRequest = mutableMapOf<String, Bitmap?>()
            val bitmap = if (bitmapBytes != null) {
                // If the bytes cannot be decoded as an image, BitmapFactory returns null, which is
                // passed on in the same way as missing bytes.
                BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes!!.size)
            } else {
                null
            }

            mapRequest["bitmap"] = bitmap

            IntentHelper.startGetTicketsActivity(this, context, mapRequest)

            binding.ltv.setLatex(latex!!, false)
        } else {
            binding.apply {
                llError.show()
                llResult.hide()
                tvError.text = Codec.requestText(solutionGuide.address.ErrorType)
            }
        }

        // Both error branches switch the progress view back to the solve control before returning.
        binding.apply {
            tvSolve.show()
            lvSolve.hide()
        }

        return
    }

    // jump to solved page
    val bitmap: Bitmap?
    val rect: Rect?
    val activity = requireActivity()
    // Only SolvingActivity and CropActivity carry a bitmap and rect, and any other host passes
    // nulls for both.
    when (activity) {
        is SolvingActivity -> {
            bitmap = activity.bitmap
            rect = activity.rect
        }
        is CropActivity -> {
            bitmap = activity.bitmap
            rect = activity.rect
        }
        else -> {
            bitmap = null
            rect = null
        }
    }

    val context: Context = requireContext()
    val mapRequest = mutableMapOf<String, Any?>()
    // A null latex or requestId throws here.
    mapRequest["latex"] = latex!!
    mapRequest["resp"] = solutionGuide
    mapRequest["ocrRequestId"] = requestId!!
    mapRequest["bitmap"] = bitmap
    mapRequest["rect"] = rect
    IntentHelper.startActivityWithBundle(context, SolvedActivity::class.java, null, mapRequest, 10)

    if (!solving) {
        requireActivity().onBackPressed()
    }
}
