/*
 * Builds its whole content once, in init. Each step's bytes are decoded into a bitmap and shown in
 * an ImageView, and the ImageViews are stacked in a vertical list inside a ScrollView, which
 * accepts only one child.
 */
package app.ui2

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.galvodex.calculatorplus.R
import solve.UrlData

/** A result's step-by-step images, one under another. */
class SolveStepDialog(context: Context, owner: SolutionAdapter, steps: List<UrlData>) :
    Dialog(context, R.style.AppBottomSheetDialogTheme) {

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for (step in steps) {
            val image = ImageView(context)
            // BitmapFactory returns null for bytes it cannot decode, which leaves that ImageView
            // blank.
            image.setImageBitmap(BitmapFactory.decodeByteArray(step.data, 0, step.data.size))
            list.addView(image)
        }
        setContentView(ScrollView(context).apply { addView(list) })
    }
}
