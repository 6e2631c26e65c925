package app.ui

import android.view.ViewGroup
import com.galvodex.calculatorplus.databinding.LayoutLoadingMaskBinding
import g.e_2

class LoadingMask {
    var activity: e_2? = null

    lateinit var binding: LayoutLoadingMaskBinding

    var showing = false

    /**
     * Throws if activity has not been set.
     */
    val decorView: ViewGroup
        get() = activity!!.window.decorView as ViewGroup
}
