/*
 * Holds a loading mask's activity, binding and showing flag, and exposes the activity window's
 * decor view as a ViewGroup.
 */
package app.ui

import android.view.ViewGroup
import com.galvodex.calculatorplus.databinding.LayoutLoadingMaskBinding
import androidx.appcompat.app.AppCompatActivity

class LoadingMask {
    var activity: AppCompatActivity? = null

    lateinit var binding: LayoutLoadingMaskBinding

    var showing = false

    val decorView: ViewGroup
        get() = activity!!.window.decorView as ViewGroup
}
