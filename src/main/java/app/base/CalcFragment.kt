/*
 * Shows a calculator screen: a keypad built from one of two key tables chosen by orientation
 * (basic in portrait, scientific in landscape) and two text areas for the expression and the
 * result. Key taps go to Codec.pressKey. The expression and result come back through the Callbacks
 * listener methods onBatch and onNotice, which map key ids to glyphs of the icomoon.ttf icon font.
 * Two pieces of state, secondActive and the cached flags in calcState, decide which variants of
 * the MR, 2nd and DEG keys are drawn. Callbacks reach this fragment only between onResume and
 * onPause.
 */
package app.base

import android.content.res.Configuration
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.camera.AppUtils
import app.core.CommandDispatcher
import app.core.NativeBridge
import app.i18n.Strings
import app.typeface.StringFormat
import app.ui.ItemClickListener
import app.util.LongClickAction
import app.util.hide
import app.util.show
import com.galvodex.calculatorplus.R
import com.galvodex.calculatorplus.databinding.FragmentCalcBinding
import solve.ResourceKey
import wire.Callbacks
import wire.Codec

class CalcFragment : BaseVBFragment<FragmentCalcBinding>(), ItemClickListener, Callbacks.Listener {
    /**
     * Toggled only by the 2nd key in onItemClick. It reaches populateKeys only in landscape;
     * portrait always passes false, so the toggle survives rotation but has no effect on the basic
     * keypad.
     */
    var secondActive = false
    /**
     * Last flags used to draw the keys. It stays null until the first onBatch or DEG press, and
     * refreshKeyboard reads Codec.readFlags() directly while it is null.
     */
    var calcState: Codec.Flags? = null
    /**
     * The same column count is used for both key tables; it is set once in init and never changed.
     */
    val columnCount: Int

    init {
        columnCount = 5
    }

    companion object {
        /**
         * Nineteen portrait keys, listed in runs of five cells. The last run is times, +, - and =;
         * = is the only entry with a fourth argument, 2, and the double-height dark background.
         */
        val basicKeys = listOf(
            ResourceKey("AC", R.drawable.ic_clear, R.drawable.sh_key_basic_dark_normal),
            ResourceKey("7", R.drawable.ic_digit_7, R.drawable.sh_key_basic_light_normal),
            ResourceKey("4", R.drawable.ic_digit_4, R.drawable.sh_key_basic_light_normal),
            ResourceKey("1", R.drawable.ic_digit_1, R.drawable.sh_key_basic_light_normal),
            ResourceKey("0", R.drawable.ic_digit_0, R.drawable.sh_key_basic_light_normal),
            ResourceKey("%", R.drawable.ic_pct, R.drawable.sh_key_basic_dark_normal),
            ResourceKey("8", R.drawable.ic_digit_8, R.drawable.sh_key_basic_light_normal),
            ResourceKey("5", R.drawable.ic_digit_5, R.drawable.sh_key_basic_light_normal),
            ResourceKey("2", R.drawable.ic_digit_2, R.drawable.sh_key_basic_light_normal),
            ResourceKey(".", R.drawable.ic_dot, R.drawable.sh_key_basic_light_normal),
            ResourceKey("divide", R.drawable.ic_div, R.drawable.sh_key_basic_dark_normal),
            ResourceKey("9", R.drawable.ic_digit_9, R.drawable.sh_key_basic_light_normal),
            ResourceKey("6", R.drawable.ic_digit_6, R.drawable.sh_key_basic_light_normal),
            ResourceKey("3", R.drawable.ic_digit_3, R.drawable.sh_key_basic_light_normal),
            ResourceKey("plus_minus", R.drawable.ic_positive_negative, R.drawable.sh_key_basic_light_normal),
            ResourceKey("times", R.drawable.ic_multiply, R.drawable.sh_key_basic_dark_normal),
            ResourceKey("+", R.drawable.ic_plus, R.drawable.sh_key_basic_dark_normal),
            ResourceKey("-", R.drawable.ic_minus, R.drawable.sh_key_basic_dark_normal),
            ResourceKey("=", R.drawable.ic_equal, R.drawable.sh_key_basic_dark_double, 2)
        )

        /**
         * Thirty scientific keys, followed by the same nineteen ids as basicKeys with sci
         * drawables. Eight keys (sin, sinh, cos, cosh, tan, tanh, 10^x, log_10) carry a nested
         * second entry; those variants are not list items themselves and are reached only through
         * findKey or the keyboard.
         */
        val scientificKeys = listOf(
            ResourceKey("(", R.drawable.ic_lp, R.drawable.sh_key_sci_normal),
            ResourceKey("2nd", R.drawable.ic_shift, R.drawable.sh_key_sci_normal),
            ResourceKey("1/x", R.drawable.ic_1_by_x, R.drawable.sh_key_sci_normal),
            ResourceKey("x!", R.drawable.ic_factorial, R.drawable.sh_key_sci_normal),
            ResourceKey("DEG", R.drawable.ic_degree, R.drawable.sh_key_sci_normal),
            ResourceKey(")", R.drawable.ic_rp, R.drawable.sh_key_sci_normal),
            ResourceKey("x^2", R.drawable.ic_x_pow_2, R.drawable.sh_key_sci_normal),
            ResourceKey("2\u221ax", R.drawable.ic_or_2, R.drawable.sh_key_sci_normal),
            ResourceKey("sin", R.drawable.ic_sin, R.drawable.sh_key_sci_normal,
                second = ResourceKey("sin^-1", R.drawable.ic_sin_inv, R.drawable.sh_key_sci_normal)),
            ResourceKey("sinh", R.drawable.ic_sinh, R.drawable.sh_key_sci_normal,
                second = ResourceKey("sinh^-1", R.drawable.ic_sinh_inv, R.drawable.sh_key_sci_normal)),
            ResourceKey("MC", R.drawable.ic_mem_clear, R.drawable.sh_key_sci_normal),
            ResourceKey("x^3", R.drawable.ic_x_pow_3, R.drawable.sh_key_sci_normal),
            ResourceKey("3\u221ax", R.drawable.ic_or_3, R.drawable.sh_key_sci_normal),
            ResourceKey("cos", R.drawable.ic_cos, R.drawable.sh_key_sci_normal, second = ResourceKey("cos^-1", R.drawable.ic_cos_inv, R.drawable.sh_key_sci_normal)),
            ResourceKey("cosh", R.drawable.ic_cosh, R.drawable.sh_key_sci_normal, second = ResourceKey("cosh^-1", R.drawable.ic_cosh_inv, R.drawable.sh_key_sci_normal)),
            ResourceKey("M+", R.drawable.ic_mem_plus, R.drawable.sh_key_sci_normal),
            ResourceKey("x^y", R.drawable.ic_x_pow_y, R.drawable.sh_key_sci_normal),
            ResourceKey("y\u221ax", R.drawable.ic_or_y, R.drawable.sh_key_sci_normal),
            ResourceKey("tan", R.drawable.ic_tan, R.drawable.sh_key_sci_normal, second = ResourceKey("tan^-1", R.drawable.ic_tan_inv, R.drawable.sh_key_sci_normal)),
            ResourceKey("tanh", R.drawable.ic_tanh, R.drawable.sh_key_sci_normal, second = ResourceKey("tanh^-1", R.drawable.ic_tanh_inv, R.drawable.sh_key_sci_normal)),
            ResourceKey("M-", R.drawable.ic_mem_subtract, R.drawable.sh_key_sci_normal),
            ResourceKey("10^x", R.drawable.ic_10_pow_x, R.drawable.sh_key_sci_normal, second = ResourceKey("2^x", R.drawable.ic_2_pow_x, R.drawable.sh_key_sci_normal)),
            ResourceKey("ln", R.drawable.ic_ln, R.drawable.sh_key_sci_normal), ResourceKey("e", R.drawable.ic_e, R.drawable.sh_key_sci_normal),
            ResourceKey("PI", R.drawable.ic_pi, R.drawable.sh_key_sci_normal),
            ResourceKey("MR", R.drawable.ic_mem_read, R.drawable.sh_key_sci_normal),
            ResourceKey("e^x", R.drawable.ic_e_pow_x, R.drawable.sh_key_sci_normal), ResourceKey("log_10", R.drawable.ic_log10, R.drawable.sh_key_sci_normal, second = ResourceKey("log_2", R.drawable.ic_log2, R.drawable.sh_key_sci_normal)),
            ResourceKey("EE", R.drawable.ic_ee, R.drawable.sh_key_sci_normal), ResourceKey("Rand", R.drawable.ic_rand, R.drawable.sh_key_sci_normal),

            ResourceKey("AC", R.drawable.ic_sci_clear, R.drawable.sh_key_sci_dark_normal),
            ResourceKey("7", R.drawable.ic_sci_digit_7, R.drawable.sh_key_sci_light_normal),
            ResourceKey("4", R.drawable.ic_sci_digit_4, R.drawable.sh_key_sci_light_normal),
            ResourceKey("1", R.drawable.ic_sci_digit_1, R.drawable.sh_key_sci_light_normal),
            ResourceKey("0", R.drawable.ic_sci_digit_0, R.drawable.sh_key_sci_light_normal),
            ResourceKey("%", R.drawable.ic_sci_pct, R.drawable.sh_key_sci_dark_normal),
            ResourceKey("8", R.drawable.ic_sci_digit_8, R.drawable.sh_key_sci_light_normal),
            ResourceKey("5", R.drawable.ic_sci_digit_5, R.drawable.sh_key_sci_light_normal),
            ResourceKey("2", R.drawable.ic_sci_digit_2, R.drawable.sh_key_sci_light_normal),
            ResourceKey(".", R.drawable.ic_sci_dot, R.drawable.sh_key_sci_light_normal),
            ResourceKey("divide", R.drawable.ic_sci_div, R.drawable.sh_key_sci_dark_normal),
            ResourceKey("9", R.drawable.ic_sci_digit_9, R.drawable.sh_key_sci_light_normal),
            ResourceKey("6", R.drawable.ic_sci_digit_6, R.drawable.sh_key_sci_light_normal),
            ResourceKey("3", R.drawable.ic_sci_digit_3, R.drawable.sh_key_sci_light_normal),
            ResourceKey("plus_minus", R.drawable.ic_sci_positive_negative, R.drawable.sh_key_sci_light_normal),
            ResourceKey("times", R.drawable.ic_sci_multiply, R.drawable.sh_key_sci_dark_normal),
            ResourceKey("+", R.drawable.ic_sci_plus, R.drawable.sh_key_sci_dark_normal),
            ResourceKey("-", R.drawable.ic_sci_minus, R.drawable.sh_key_sci_dark_normal),
            ResourceKey("=", R.drawable.ic_sci_equal, R.drawable.sh_key_sci_dark_double, 2)
        )

        /**
         * Resolves an id to its key, looking in basicKeys first only in portrait. Otherwise, or
         * when the id is missing there, it scans scientificKeys and matches either a key's own id
         * or its second's id, returning the second entry for the latter. For example, "sin^-1"
         * yields the inverse-sine entry nested under "sin", and "7" yields the basic entry in
         * portrait but the sci entry in landscape. It returns null if nothing matches.
         */
        fun findKey(fragment: CalcFragment, id:String): ResourceKey? {
            val keys=if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) basicKeys else null
            val key = keys?.firstOrNull{ it.id == id }
            if (key!=null)
                return key
            return scientificKeys.firstOrNull{ it.id == id || it.second?.id==id }?.let{
                if (it.second?.id==id) it.second else it
            }
        }

        /**
         * Glyphs for these ids are drawn in grey in onBatch; onNotice does not apply this
         * colouring.
         */
        val operatorKeys = listOf("%", "+", "-", "times", "divide")

        // Glyph code points in icomoon.ttf
        val keyUnicodes = mapOf(
            "%" to 0xe900,
            "-" to 0xe901,
            "+" to 0xe902,
            "times" to 0xe903,
            "divide" to 0xe904,
            "e" to 0xe905,
            "log_10" to 0xe906,
            "ln" to 0xe907,
            "tanh" to 0xe908,
            "cosh" to 0xe909,
            "tan" to 0xe90a,
            "cos" to 0xe90b,
            "sin" to 0xe90c,
            "sinh" to 0xe90d,
            ")" to 0xe90e,
            "(" to 0xe90f,
            "PI" to 0xe910,
            "e^x" to 0xe911,
            "10^x" to 0xe913,
            "x^y" to 0xe914,
            "x^3" to 0xe915,
            "x^2" to 0xe916,
            "3\u221ax" to 0xe918,
            "y\u221ax" to 0xe919,
            "2\u221ax" to 0xe91a,
            "x!" to 0xe91b,
            "1/x" to 0xe91c,
            "log_2" to 0xe928,
            "tanh^-1" to 0xe929,
            "tan^-1" to 0xe92f,
            "cos^-1" to 0xe934,
            "cosh^-1" to 0xe939,
            "sinh^-1" to 0xe93f,
            "sin^-1" to 0xe94b,
            "2^x" to 0xe950,
            "=" to 0xe91d,
            "EE" to 0xe917)


    }

    /**
     * Installs this fragment as the single Callbacks.listener, so onBatch, onNotice and onClose
     * arrive only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        Callbacks.listener = this
    }

    /**
     * The listener is cleared before super.onPause, so no callback reaches a paused fragment.
     */
    override fun onPause() {
        Callbacks.listener = null
        super.onPause()
    }

    /**
     * The keys and container gravity are set up before the fonts. Both text views use the icon
     * font so the code points from keyUnicodes render as glyphs.
     */
    override fun onViewCreated(view: View) {
        rebuildKeyboard()
        updateResultLayout()
        var typefaceFont: Typeface = Typeface.createFromAsset(requireContext().assets, "icomoon.ttf" )
        binding.resultText.typeface = typefaceFont
        typefaceFont= Typeface.createFromAsset(requireContext().assets, "icomoon.ttf" )
        binding.expressionText.typeface = typefaceFont
    }

    fun refreshKeyboard() {
        // calcState is preferred so the drawn state matches what onBatch last compared against;
        // fresh flags are read only while calcState is still null.
        val flags=calcState ?: Codec.readFlags()
        // Swap in the active/mode variants of the MR, 2nd and DEG keys
        rebuildKeyboard{ key ->
            when {
                // MR gets the active background only while flags report stored memory; otherwise
                // it falls through to the else branch unchanged.
                key.id == "MR" && flags.hasMemory ->
                    ResourceKey("MR", R.drawable.ic_mem_read, R.drawable.sh_key_sci_active)
                // In portrait, basicKeys has no MR, 2nd or DEG entry, so every key takes the else
                // branch.
                key.id == "2nd" && secondActive ->
                    ResourceKey("2nd", R.drawable.ic_shift, R.drawable.sh_key_sci_active)
                // The DEG key always gets a rebuilt entry: the degree icon when flags.degrees is
                // set, the rad icon otherwise.
                key.id == "DEG" ->
                    if (flags.degrees) {
                        ResourceKey("DEG", R.drawable.ic_degree, R.drawable.sh_key_sci_normal)
                    } else {
                        ResourceKey("DEG", R.drawable.ic_rad, R.drawable.sh_key_sci_normal)
                    }
                else ->
                    key
            }
        }
    }

    /**
     * Any orientation other than landscape, including undefined, gets basicKeys. The click,
     * backspace and long-click listeners are attached again on every rebuild, so callers never
     * need to set them separately.
     */
    fun rebuildKeyboard(transform: ((ResourceKey) -> ResourceKey)? = null) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.keyboard.populateKeys(scientificKeys, columnCount, secondActive, transform)
        } else {
            binding.keyboard.populateKeys(basicKeys, columnCount, false, transform)
        }
        binding.keyboard.setKeyClickListener(this)
        binding.backspaceButton.setOnClickListener(BackspaceClickListener())
        binding.backspaceButton.setOnLongClickListener(LongClickAction(1))
    }

    /**
     * Called both at view creation and after each configuration change so the container gravity
     * follows the current orientation.
     */
    fun updateResultLayout() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The params are assigned back to container so the gravity change triggers a new
            // layout. Landscape centres the result vertically; portrait pins it to the bottom.
            val layoutParams = binding.container.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            binding.container.layoutParams = layoutParams
        } else {
            val layoutParams = binding.container.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.BOTTOM
            binding.container.layoutParams = layoutParams
        }
    }

    /**
     * Rebuilds the expression line from FormulaList on every batch. Entries tagged "text" are
     * literal; for example, "-12" becomes a grey "-" followed by "12". Any other entry is treated
     * as a key id and drawn as its icon-font glyph.
     */
    override fun onBatch(batch: Codec.Batch) {
        runOnUi{
            val sb = SpannableStringBuilder()
            batch.FormulaList.forEach {tag ->
                val type = tag.key
                val value = tag.value
                if (type=="text") {
                    if (value.startsWith("-")) {
                        // Same grey value as the operator glyphs below, so a leading minus matches
                        // the operator colour.
                        val span= ForegroundColorSpan(0xFFACACAC.toInt())
                        sb.append("-", span, 0)
                        sb.append(value.substring(1))
                    }
                    else
                        sb.append(value)
                }
                else {
                    // Because findKey may return a nested second entry, op can be a variant id
                    // such as "tan^-1", which has its own entry in keyUnicodes.
                    val key=findKey(this, value) ?: throw NullPointerException("Key not found:$value")
                    val op= key.id
                    val code=keyUnicodes[op]
                    // Any failure inside the try, including the !! on an id with no keyUnicodes
                    // entry (digits, AC, MR and so on), is rethrown as a NullPointerException
                    // naming the id.
                    try {
                        val unicode = Character.toChars(code!!)
                        val c = String(unicode)
                        if (operatorKeys.contains(op)) {
                            val span= ForegroundColorSpan(0xFFACACAC.toInt())
                            sb.append(c, span, 0)
                        }
                        else {
                            sb.append(c)
                        }
                    } catch (e: Exception) {
                        throw NullPointerException("Unknown unicode:$op")
                    }
                }
            }
            // The whole expression is replaced each time; nothing from the previous batch is kept.
            binding.expressionText.text = sb
            // The scroll is posted rather than run inline so it happens after this block has set
            // the text; FOCUS_RIGHT keeps the right end, the newest input, in view.
            binding.scrollTop.post{binding.scrollTop.fullScroll(View.FOCUS_RIGHT)}
            // Fresh flags are read on every batch, but they are stored into calcState only when
            // the check below finds a change.
            val flags=Codec.readFlags()
            // calcState is null until the first batch, so the first batch always rebuilds the
            // keys. After that, a rebuild happens only when the degrees or memory flag changes,
            // not on every batch.
            if (calcState==null || calcState?.degrees != flags.degrees || calcState?.hasMemory != flags.hasMemory) {
                calcState = flags
                refreshKeyboard()
            }
        }
    }

    /**
     * A non-blank ErrMsg takes priority: the result scroll is hidden and the translated message is
     * shown in displayText. Otherwise the reverse visibility applies and the result is rendered.
     */
    override fun onNotice(notice: Codec.Notice) {
        runOnUi{
            val calcResult = notice.Result
            // All four result fields are logged before branching, so errors and successful results
            // both appear in the log.
            val result = "CalcResultType='${calcResult.CalcResultType}', Content='${calcResult.Content}', ErrMsg='${calcResult.ErrMsg}', Latex='${calcResult.Latex}'"
            AppUtils.logd("CalcResult:$result")
            if (notice.Result.ErrMsg.isNotBlank()) {
                binding.scrollBottom.hide()
                binding.displayText.show()
                binding.displayText.text = Strings.translate(notice.Result.ErrMsg)
            }
            else {
                binding.scrollBottom.show()
                binding.displayText.hide()
                val sb = SpannableStringBuilder()
                // A "text" result is appended as is; any other type means Content holds a key id,
                // drawn as a glyph with no grey span.
                if (notice.Result.CalcResultType == "text") {
                    sb.append(notice.Result.Content)
                }
                else {
                    val key=findKey(this, notice.Result.Content) ?: throw NullPointerException("Key not found:[${notice.Result.Content}]")
                    // Here a missing glyph throws at once rather than through a catch as in
                    // onBatch; both paths raise NullPointerException with the id.
                    val code=keyUnicodes[key.id] ?: throw NullPointerException("Unicode not found:[${key.id}]")
                    sb.append(String(Character.toChars(code)))
                }
                binding.resultText.text = sb
                binding.scrollBottom.post{ binding.scrollBottom.fullScroll(View.FOCUS_RIGHT) }
            }
        }
    }

    /**
     * Reads one string from a StringFormat message chosen by orientation, 29 in landscape and 28
     * otherwise. readString must come before endMessage, because the value is taken out of the
     * open message.
     */
    override fun onClose() {
        val path = if (resources.configuration.orientation==Configuration.ORIENTATION_LANDSCAPE) {
            StringFormat.load(29).let{ s ->
                val p = s.readString()
                s.endMessage()
                p
            }
        } else {
            StringFormat.load(28).let { s ->
                val p = s.readString()
                s.endMessage()
                p
            }
        }

        // A new NativeBridge is created per call; the path is written into it before dispatch with
        // command 24.
        NativeBridge().let{ bridge ->
            bridge.writeString(path)
            // The message is sent before bridge.endMessage(), so the bridge must still be open
            // when CommandDispatcher.dispatch runs.
            CommandDispatcher.dispatch(24, bridge)
            bridge.endMessage()
        }
    }

    /**
     * Every id except "2nd" is forwarded to Codec.pressKey. 2nd only flips local state and
     * redraws, and Codec never sees it.
     */
    override fun onItemClick(view: View, key: ResourceKey) {
        val id=key.id
        if (id !="2nd")
            Codec.pressKey(id)
        if (id=="2nd") {
            secondActive=!secondActive
            refreshKeyboard()
        }
        else if (id=="DEG") {
            // After DEG is forwarded, calcState is refreshed at once so the key icon follows the
            // new mode. Since calcState is updated here, the next onBatch finds no degrees change
            // and skips its own rebuild.
            calcState = Codec.readFlags()
            refreshKeyboard()
        }
    }

    /**
     * refreshKeyboard is used rather than rebuildKeyboard so the MR, 2nd and DEG variants carry
     * over into the key table for the new orientation. requestApplyInsets has the window insets
     * dispatched again for the new layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshKeyboard()
        updateResultLayout()
        binding.root.requestApplyInsets()
    }
}
