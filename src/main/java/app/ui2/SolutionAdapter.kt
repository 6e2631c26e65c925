/*
 * Renders a solve result as a RecyclerView list of six row kinds: each Item's type picks the
 * holder in onCreateViewHolder, and onBindViewHolder casts Item.obj and obj2 to what that kind
 * needs. Solution rows show one chosen entry of a Codec.Report, whose index is kept in obj2, and
 * open StepActivity with that entry's steps. Result-image rows lay out decoded bitmaps and can
 * open a SolveStepDialog. Callers fill items directly and must notify the adapter themselves,
 * since nothing here calls a notify method. Two AtomicGate fields, shared by every holder, each
 * run their action at most once per adapter: one on the first solution open and one on the first
 * step dialog.
 */
package app.ui2

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.concurrent.AtomicGate
import app.core.CommandDispatcher
import app.core.NativeBridge
import app.i18n.Strings
import app.util.IntentHelper
import app.util.DensityUtils
import app.util.hide
import app.util.setSafeClickListener
import app.util.setVisible
import app.util.show
import com.galvodex.calculatorplus.ExternalLinkClickHandler
import com.galvodex.calculatorplus.R
import com.galvodex.calculatorplus.StepActivity
import com.galvodex.calculatorplus.databinding.ItemSolveAuthorBinding
import com.galvodex.calculatorplus.databinding.ItemSolveBlockBinding
import com.galvodex.calculatorplus.databinding.ItemSolveDividerBinding
import com.galvodex.calculatorplus.databinding.ItemSolveSectionBinding
import com.galvodex.calculatorplus.databinding.ItemSolveSeeMoreSolutionBinding
import com.galvodex.calculatorplus.databinding.SubitemSolveResultWolfram2Binding
import com.galvodex.calculatorplus.databinding.SubitemSolveResultWolframBinding
import com.galvodex.calculatorplus.widget.LatexImageView
import com.galvodex.calculatorplus.widget.LatexTextView
import latex.LatexUtils
import solve.Item
import solve.SolveResultImageInfo
import solve.SolveStep
import solve.StringPair
import wire.Codec
import kotlin.math.max
import kotlin.math.min

class SolutionAdapter(val context: Context, val latex: String) : RecyclerView.Adapter<ViewHolder>() {

    val sourceText: String? = null
    /**
     * Row data read by position on every bind and click; each Item's type must be one of the TYPE_
     * constants below, or onCreateViewHolder throws.
     */
    @JvmField val items = ArrayList<Item>()
    /**
     * Gates are adapter fields, so the first click on any solution row, not one per row, triggers
     * the action; stepOnce is separate, so both can fire once each.
     */
    private val expandOnce = AtomicGate(ClickGuards.expand)
    private val stepOnce = AtomicGate(ClickGuards.step)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    /**
     * A type with no branch here binds nothing, but onCreateViewHolder would already have thrown
     * for it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (getItemViewType(position)) {
            // obj2 is the index into report.items; null or a non-Int falls back to entry 0.
            TYPE_SOLUTION -> {
                (holder as SolutionViewHolder).bind(
                    item.obj as Codec.Report, item.obj2 as? Int ?: 0
                )
            }

            TYPE_RESULT_IMAGE -> {
                (holder as ResultImageViewHolder).bind(item.obj as SolveResultImageInfo)
            }

            // obj2 must be a non-null Boolean here (true means loading), or the cast throws.
            TYPE_SEE_MORE -> {
                (holder as SeeMoreViewHolder).bind(item.obj2 as Boolean, item)
            }

            TYPE_AUTHOR -> {
                (holder as AuthorViewHolder).bind(item)
            }

            TYPE_SECTION -> {
                (holder as SectionViewHolder).bind(item.obj)
            }

            TYPE_DIVIDER -> {
                (holder as DividerViewHolder).bind(item.obj)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_AUTHOR -> {
                AuthorViewHolder(ItemSolveAuthorBinding.inflate(inflater, parent, false))
            }

            TYPE_SOLUTION -> {
                SolutionViewHolder(ItemSolveBlockBinding.inflate(inflater, parent, false))
            }

            TYPE_SEE_MORE -> {
                SeeMoreViewHolder(ItemSolveSeeMoreSolutionBinding.inflate(inflater, parent, false))
            }

            TYPE_SECTION -> {
                SectionViewHolder(ItemSolveSectionBinding.inflate(inflater, parent, false))
            }

            TYPE_DIVIDER -> {
                // Divider rows show nothing item-specific, so the holder keeps only the root view.
                DividerViewHolder(ItemSolveDividerBinding.inflate(inflater, parent, false).root)
            }

            TYPE_RESULT_IMAGE -> {
                val rootView = inflater.inflate(R.layout.item_solve_result_image, parent, false)
                ResultImageViewHolder(rootView)
            }

            else -> throw Exception("Unknown type:$viewType")
        }
    }

    /** The adapter position of the row a choice was made on. */
    interface ChoiceProvider {
        fun position(): Int
    }

    inner class SolutionViewHolder(val binding: ItemSolveBlockBinding) :
        RecyclerView.ViewHolder(binding.root), ChoiceProvider {

        override fun position() = bindingAdapterPosition

        init {
            binding.btnSolution.setSafeClickListener {
                // The item is looked up at click time rather than captured at bind time, so a step
                // changed after binding is the one opened.
                val item = items[bindingAdapterPosition]
                val report = item.obj as Codec.Report
                val step = item.obj2 as? Int ?: 0
                val codecItem = report.items[step]
                val nodes = codecItem.nodes.map {
                    SolveStep.SolveStepCreator.fromNode(it)
                }.toTypedArray()
                val title = codecItem.title
                val data = StepActivity.StepData(nodes, title, false, sourceText)
                val pairs = mapOf("passData" to data)
                // StepActivity receives the StepData under the key "passData"; the steps are the
                // chosen entry's nodes, each converted by SolveStepCreator.fromNode.
                IntentHelper.startActivityWithBundle(
                    context, StepActivity::class.java, null, pairs, 10
                )

                // Runs the one-time action on the first click only
                val done = expandOnce.done
                // Once done is set, get() skips the compareAndSet; if two clicks race,
                // compareAndSet lets only one of them run the action.
                if (!done.get() && done.compareAndSet(false, true)) {
                    expandOnce.action()
                }

            }
        }

        fun bind(report: Codec.Report, step: Int) {
            binding.apply {
                // The second argument is true only when the header is not latex.
                tvTitle.setLatex(LatexUtils.format(report.header), !report.header.isLatex)
                textView.setText(Strings.translate("Show Solutions"))
                val codecItem = report.items[step]
                btnSolution.setVisible(codecItem.pinned)
                // Holders are reused, so the previous row's sub-view is removed before a fresh
                // subitem_ver2 is inflated and added.
                linearLayout.removeAllViews()
                // Runs after the header is set, so for a single hidden entry the note replaces the
                // report header in the title.
                if (codecItem.hidden && report.items.size <= 1) {
                    tvTitle.setLatex(codecItem.note, false)
                }
                val inflater = LayoutInflater.from(root.context)
                val view = inflater.inflate(R.layout.subitem_ver2, linearLayout, false)
                val textView0 = view.findViewById<View>(R.id.textView0)!!
                val textView1 = view.findViewById<LatexTextView>(R.id.textView1)!!
                val textView2 = view.findViewById<LatexTextView>(R.id.textView2)!!
                val textView3 = view.findViewById<LatexTextView>(R.id.textView3)!!
                val latexImageView = view.findViewById<LatexImageView>(R.id.latexImageView)!!
                val switchButton = view.findViewById<View>(R.id.btnSwitchSolution)!!
                if (report.complete) {
                    textView3.setTextStyle(Typeface.BOLD)
                } else {
                    textView3.setTextStyle(Typeface.NORMAL)
                }

                // The switch button appears only when the report has more than one entry to choose
                // from.
                switchButton.setVisible(report.items.size > 1)
                textView1.setLatex(codecItem.id, false)
                textView2.setLatex(LatexUtils.format(codecItem.header), !codecItem.header.isLatex)
                textView2.setVisible(!LatexUtils.format(codecItem.header).isBlank())
                // A blank url shows the entry title as text; otherwise the title area is hidden
                // and the url is loaded into the LaTeX image, scaled by the entry's weight.
                if (codecItem.url.isNullOrBlank()) {
                    val bridge = NativeBridge()
                    bridge.writeString(codecItem.title)
                    // The call order matters: the title is written to the bridge, the command
                    // runs, the result is read back, and only then is the message ended.
                    CommandDispatcher.dispatch(35, bridge)
                    val title = bridge.readString()
                    bridge.endMessage()
                    // If the bridge returns nothing, the raw title is shown as LaTeX; otherwise
                    // its translation is shown with the flag set to true.
                    if (title.isNullOrBlank()) {
                        textView3.setLatex(codecItem.title, false)
                    } else {
                        textView3.setLatex(Strings.translate(title), true)
                    }
                    textView0.show()
                    latexImageView.hide()
                } else {
                    textView0.hide()
                    latexImageView.show()
                    latexImageView.setScale(codecItem.weight)
                    latexImageView.loadLatex(codecItem.url!!)
                }
                linearLayout.addView(view)
                // The listener is rebuilt on each bind so it holds this bind's step, report and
                // item; the holder is passed too, so the click can ask for its current position.
                switchButton.setSafeClickListener(
                    ChooseMethodClick(
                        this@SolutionAdapter, step, report, items[bindingAdapterPosition], this@SolutionViewHolder
                    )
                )
            }
        }

    }

    inner class ResultImageViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(info: SolveResultImageInfo) {
            val textView = rootView.findViewById<TextView>(R.id.textView)!!
            val linearLayout = rootView.findViewById<ViewGroup>(R.id.linearLayout)
            val frameLayout = rootView.findViewById<View>(R.id.frameLayout)!!
            textView.text = info.title
            // Reused holders still carry the previous result's images, so they are cleared before
            // the new ones are added.
            linearLayout!!.removeAllViews()
            for (image in info.images) {
                val layoutView: View
                // The image's width and height are in dp.
                val width = DensityUtils.dpToPx(image.width.toInt())
                val height = DensityUtils.dpToPx(image.height.toInt())
                val data = image.data
                // BitmapFactory returns null for bytes it cannot decode, in which case the image
                // view gets no bitmap.
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                // For example, with dpToPx(80) = 240, dpToPx(550) = 1650 and a 1080 px screen,
                // availableWidth is 840 and threshold is 1650.
                val availableWidth = Resources.getSystem().displayMetrics.widthPixels - DensityUtils.dpToPx(80)
                val threshold = max(availableWidth, DensityUtils.dpToPx(550))
                // Narrower images are fitted to the screen: in the example, 1200x600 becomes
                // min(1200, 840) = 840 wide and 600 / 1200 * 840 = 420 high. Images 1650 or wider
                // use the second layout at full size.
                if (width < threshold) {
                    val imageBinding = SubitemSolveResultWolframBinding.inflate(LayoutInflater.from(rootView.context))
                    val imageView = imageBinding.image!!
                    imageView.setImageBitmap(bitmap)
                    val params = imageView.layoutParams
                    val maxWidth = min(width, availableWidth)
                    params.width = maxWidth
                    params.height = height.toFloat().div(width.toFloat()).times(maxWidth.toFloat()).toInt()
                    imageView.layoutParams = params
                    layoutView = imageBinding.root
                } else {
                    val imageBinding = SubitemSolveResultWolfram2Binding.inflate(LayoutInflater.from(rootView.context))
                    val imageView = imageBinding.image!!
                    imageView.setImageBitmap(bitmap)
                    val params = imageView.layoutParams
                    params.width = width
                    params.height = height
                    imageView.layoutParams = params
                    layoutView = imageBinding.root
                }
                linearLayout.addView(layoutView)
            }
            // The steps area is hidden when the result has no steps, so the dialog can only open
            // with at least one step.
            if (info.stepList.isEmpty()) {
                frameLayout.hide()
            } else {
                frameLayout.show()
                frameLayout.setSafeClickListener {
                    SolveStepDialog(
                        rootView.context,
                        this@SolutionAdapter,
                        info.stepList
                    ).show()

                    // Runs the one-time action on the first click only
                    val done = stepOnce.done
                    // Same once-only check as in the solution click, but on stepOnce, so the first
                    // step dialog fires its own action.
                    if (!done.get() && done.compareAndSet(false, true)) {
                        stepOnce.action()
                    }

                }
            }
        }
    }

    inner class SectionViewHolder(val binding: ItemSolveSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Any) {
            binding.textView.text = item.toString()
        }
    }

    inner class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Any) = Unit
    }

    inner class SeeMoreViewHolder(val binding: ItemSolveSeeMoreSolutionBinding) :
        RecyclerView.ViewHolder(binding.root), ChoiceProvider {

        override fun position() = bindingAdapterPosition

        fun bind(isLoading: Boolean, item: Item) {
            binding.apply {
                if (isLoading) {
                    ivLoading.show()
                    // INVISIBLE keeps the button's space in the layout while the loading indicator
                    // shows.
                    btnMoreAnswer.setVisibility(View.INVISIBLE)
                } else {
                    ivLoading.hide()
                    btnMoreAnswer.show()
                }
                // Rebound on each bind so the click acts on the item now shown in this holder.
                btnMoreAnswer.setSafeClickListener(
                    SeeMoreClick(this@SolutionAdapter, item, this@SeeMoreViewHolder)
                )
                btnMoreAnswer.setText(Strings.translate("See More Solutions"))
                textView2.setText(Strings.translate("Did not see the answer your are looking for?"))
            }
        }
    }

    inner class AuthorViewHolder(val binding: ItemSolveAuthorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) {
            binding.tvTitle.setText(item.obj.toString())
            // The title is made clickable only when obj2 holds a value; otherwise a reused holder's
            // old link is cleared.
            if (item.obj2 !== null) {
                binding.tvTitle.setSafeClickListener(
                    ExternalLinkClickHandler(StringPair(item.obj.toString(), item.obj2.toString()))
                )
            } else {
                binding.tvTitle.setOnClickListener(null)
            }
        }
    }

    companion object {

        /**
         * These are the values expected in Item.type; they only need to be distinct, as both the
         * create and bind switches match on them exactly.
         */
        const val TYPE_SOLUTION = 2
        const val TYPE_RESULT_IMAGE = 5
        const val TYPE_SEE_MORE = 7
        const val TYPE_AUTHOR = 13
        const val TYPE_SECTION = 11
        const val TYPE_DIVIDER = 10

    }
}
