/*
 * Density is read from Resources.getSystem() on each call and is never cached.
 */
package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** dp to pixels at the display's density: [dp] as a float, [dpToPx] rounded to whole pixels. */
object DensityUtils {
    @JvmStatic
    val density: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(value: Number): Float = value.toFloat() * density

    /**
     * At density 2.75, dpToPx(48) is 132, and dpToPx(1.5) rounds 4.125 down to 4.
     */
    @JvmStatic
    fun dpToPx(value: Number): Int = dp(value).roundToInt()
}
