/*
 * Shows the solution steps handed to this screen as a RecyclerView list. StepActivity restores a
 * StepData through PassDataManager, gives its element array to StepAdapter.setItems, and attaches
 * the adapter only after the rows exist. The adapter turns each SolveStep, UrlData and StringPair
 * into a typed row. It binds step rows as expandable StepViews, whose expanded state lives in
 * expandedMap by adapter position so it outlasts recycling. Image rows are decoded from bytes and
 * sized against the screen width, and StepViews kept in the shared weak-reference list are
 * released when the activity is destroyed.
 */
package com.galvodex.calculatorplus

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseVBActivity
import app.render.StepRenderer
import app.i18n.Strings
import app.ui.DispatchClickListener
import app.util.DensityUtils
import app.util.hide
import app.util.setSafeClickListener
import app.util.setVisible
import app.util.show
import com.galvodex.calculatorplus.databinding.ActivityStepBinding
import com.galvodex.calculatorplus.databinding.ItemStepAuthorBinding
import com.galvodex.calculatorplus.databinding.ItemStepNewBinding
import com.galvodex.calculatorplus.databinding.ItemStepSectionBinding
import com.galvodex.calculatorplus.databinding.ItemStepSolutionBinding
import com.galvodex.calculatorplus.databinding.ItemStepWolframBinding
import com.galvodex.calculatorplus.databinding.SubitemSolveResultWolfram2Binding
import com.galvodex.calculatorplus.databinding.SubitemSolveResultWolframBinding
import solve.Item
import solve.SolveStep
import solve.StringPair
import solve.UrlData
import com.galvodex.calculatorplus.widget.StepView
import passdata.PassDataManager
import passdata.PassField
import ui.decoration.DividerLinePainter
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

class StepActivity : BaseVBActivity<ActivityStepBinding>() {

    /**
     * data may only hold SolveStep, UrlData and StringPair elements; setItems throws on
     * any other element type.
     */
    data class StepData @JvmOverloads constructor(
        @JvmField val data: Array<*>?,
        val latex: String = "",
        val hasWolfram: Boolean = false,
        val shareQuestion: String? = null,
        val shareAnswer: String? = null,
        val hashKey: String? = null,
    )

    /**
     * Filled by PassDataManager.restore in onCreate and written back by PassDataManager.save in
     * onSaveInstanceState; while it or its data is null the activity finishes without a list.
     */
    @PassField
    private var passData: StepData? = null

    /**
     * Weak references let this list point at StepViews without keeping detached ones in memory;
     * the adapter passes it to StepRenderer.render, and onDestroy releases whichever views are
     * still alive.
     */
    private val activeViews = mutableListOf<WeakReference<StepView>>()
    /**
     * Created with the activity, before passData is restored, so it holds no rows until onCreate
     * calls setItems; its showWolframProvider here always returns false.
     */
    private val adapter: StepAdapter = StepAdapter(this, activeViews, showWolframProvider = { false })
    private val questionText by lazy { passData?.latex ?: passData?.shareQuestion ?: "" }
    /**
     * Lazy, so passData is read on first use, which is in onCreate after restore; a missing
     * StepData counts as false.
     */
    private val showWolfram by lazy { passData?.hasWolfram ?: false }
    private val hashKey by lazy { passData?.hashKey ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before passData is read below, otherwise data is null and the activity finishes
        // at once.
        PassDataManager.restore(this, savedInstanceState)
        // With no element array there is nothing to show, so the activity closes and return skips
        // the list setup.
        val data = passData?.data ?: run {
            finish()
            return
        }
        val items = data.asList()
        // Rows are built before the adapter is attached, so the first layout already sees them
        // all; an element of any other type throws here.
        adapter.setItems(items)
        binding.stepList.setHasFixedSize(true)
        binding.stepList.addItemDecoration(DividerLinePainter())
        binding.stepList.setLayoutManager(LinearLayoutManager(this))
        binding.stepList.setAdapter(adapter)
        binding.stepText.setText(Strings.translate("Steps"))
        if (showWolfram) {
            // In this class, hasWolfram only changes this background.
            binding.root.setBackgroundColor(Color.WHITE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases each StepView that has not been collected and is not already released, then
        // empties the list so no reference outlives the activity.
        activeViews.forEach { ref ->
            val view = ref.get()
            if (view != null && !view.isReleased()) {
                view.release()
            }
        }
        activeViews.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores passData so the restore call in onCreate can recover it after the activity is
        // recreated.
        PassDataManager.save(this, outState)
    }

    fun getPassData(): StepData? = passData

    /**
     * Builds typed rows from the input elements and binds each type to its own holder; expandedMap
     * is shared by binding, recycling and NewStepViewHolder.collapseOthers.
     */
    class StepAdapter(
        @JvmField val context: Context,
        private val viewRefs: MutableList<WeakReference<StepView>>,
        @JvmField val showWolframProvider: () -> Boolean,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Rows in display order; each Item holds the row type, the bound object (a SolveStep,
         * UrlData, StringPair or section title string) and null.
         */
        private val items = ArrayList<Item>()
        /**
         * Adapter position to expanded flag for step rows; a missing key means collapsed.
         */
        @JvmField val expandedMap = mutableMapOf<Int, Boolean>()

        /**
         * Maps input elements to rows, e.g. [step, step(startsSection=1), step] gives STEP, SECTION,
         * SOLUTION, SOLUTION. Inside StepSubActivity the last step is always a SOLUTION. i counts
         * input elements, not rows.
         */
        fun setItems(list: List<*>) {
            // Earlier rows are dropped, so a second call replaces the list; no notify call is
            // made, which onCreate does not need since the adapter is attached afterwards.
            this.items.clear()
            // Once a section header has been added, every following step is shown as a solution.
            var found = false
            var i = 0
            for (item in list) {
                when (item) {
                    is SolveStep -> {
                        if (item.startsSection == 1) {
                            // The section title is the step's headerText, or "" when it is null.
                            items.add(Item(TYPE_SECTION, item.headerText ?: "", null))
                            found = true
                        }
                        // Example: in StepSubActivity with three plain steps, the first two become
                        // STEP rows and the last a SOLUTION; in any other context all three stay
                        // STEP rows unless a section came first.
                        if (found || (context is StepSubActivity && i == list.size - 1)) {
                            items.add(Item(TYPE_SOLUTION, item, null))
                        } else {
                            items.add(Item(TYPE_STEP, item, null))
                        }
                    }
                    is UrlData -> {
                        items.add(Item(TYPE_WOLFRAM, item, null))
                    }
                    is StringPair -> {
                        items.add(Item(TYPE_AUTHOR, item, null))
                    }
                    else -> throw Exception("Unknown type:$item")
                }
                // Counted for every element, UrlData and StringPair included, so the last-element
                // test refers to the input list's last position.
                i++
            }
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = items[position].type

        /**
         * Each type inflates its own layout with attachToParent false, since RecyclerView adds the
         * view itself; an unknown code throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_STEP -> NewStepViewHolder(
                    ItemStepNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                TYPE_WOLFRAM -> WolframViewHolder(
                    ItemStepWolframBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                TYPE_AUTHOR -> AuthorViewHolder(
                    ItemStepAuthorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                TYPE_SECTION -> SectionViewHolder(
                    ItemStepSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                TYPE_SOLUTION -> SolutionViewHolder(
                    ItemStepSolutionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                else -> throw Exception("Unknown view type:$viewType")
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (item.type) {
                TYPE_STEP -> {
                    val stepViewHolder = holder as NewStepViewHolder
                    val step = item.obj as SolveStep
                    val binding = stepViewHolder.binding
                    val stepView = binding.root
                    // The position is also the key into expandedMap, so expanded state follows the
                    // row position, not the SolveStep.
                    val idx = stepViewHolder.adapterPosition
                    val isExpanded = expandedMap.get(idx) ?: false
                    stepView.stepIndex = idx
                    // Rebuilding only when the step or expanded state differs from what the view
                    // shows avoids redoing the layout on every rebind of the same row.
                    if (stepView.step != step || stepView.expanded != isExpanded) {
                        stepView.expanded = isExpanded
                        stepView.step = step
                        stepView.rebuildSteps(false)
                    }
                    // Listeners and callbacks are set again on every bind so they refer to this
                    // holder and adapter.
                    val click = DispatchClickListener(1, stepViewHolder, this)
                    stepView.setOnClickListener(click)
                    stepView.setArrowClickCallback(StepToggleAction(this, stepViewHolder))
                    stepView.setMoreStepClickCallback(StepSubLaunchHandler(this))
                    stepView.setBeforeChangeCallback(ExpandScrollCallback(stepViewHolder))
                }
                TYPE_WOLFRAM -> {
                    val wolframViewHolder = holder as WolframViewHolder
                    val urlData = item.obj as UrlData
                    val binding = wolframViewHolder.binding
                    val from = LayoutInflater.from(binding.root.context)
                    // The holder may come from another image row, so its previous image layout is
                    // cleared before a new one is added.
                    binding.root.removeAllViews()
                    // The image's width and height are in dp.
                    val width = DensityUtils.dpToPx(urlData.width.toInt())
                    val height = DensityUtils.dpToPx(urlData.height.toInt())
                    val bytes = urlData.data
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    // Available width: screen width in pixels minus 40 dp.
                    val maxWidth = Resources.getSystem().displayMetrics.widthPixels - DensityUtils.dpToPx(40)
                    // Example: with maxWidth 960 px and dpToPx(550) at 1650 px, a 1200 px wide
                    // image takes this branch and is shown 960 px wide; a 2000 px one takes the
                    // else branch at its full size.
                    if (width < max(maxWidth, DensityUtils.dpToPx(550))) {
                        val scaledBinding = SubitemSolveResultWolframBinding.inflate(from)
                        val imageView = scaledBinding.image
                        imageView.setImageBitmap(bitmap)
                        val layoutParams = imageView.layoutParams
                        val shownWidth = min(width, maxWidth)
                        layoutParams.width = shownWidth
                        // Keeps the aspect ratio: a 1200 x 600 image shown 960 wide gets height
                        // 600 / 1200 * 960 = 480.
                        layoutParams.height = (height.toFloat() / width * shownWidth).toInt()
                        imageView.layoutParams = layoutParams
                        binding.root.addView(scaledBinding.root)
                    } else {
                        val fullSizeBinding = SubitemSolveResultWolfram2Binding.inflate(from)
                        val imageView = fullSizeBinding.image
                        imageView.setImageBitmap(bitmap)
                        val layoutParams = imageView.layoutParams
                        layoutParams.width = width
                        layoutParams.height = height
                        imageView.layoutParams = layoutParams
                        binding.root.addView(fullSizeBinding.root)
                    }
                }
                TYPE_AUTHOR -> {
                    val authorViewHolder = holder as AuthorViewHolder
                    val author = item.obj as StringPair
                    val binding = authorViewHolder.binding
                    binding.tvTitle.setText(author.first)
                    // The handler gets the whole pair, while only its first string is shown.
                    binding.tvTitle.setSafeClickListener(ExternalLinkClickHandler(author))
                }
                TYPE_SOLUTION -> {
                    val solutionViewHolder = holder as SolutionViewHolder
                    val step = item.obj as SolveStep
                    // A header equal to the translated word Solution hides the title; any other
                    // header goes through setLatex.
                    val isSolution = step.headerText == Strings.translate("Solution")
                    val binding = solutionViewHolder.binding
                    if (isSolution) {
                        binding.tvTitle.hide()
                    } else {
                        binding.tvTitle.setLatex(step.headerText ?: "", step.headerIsLatex == 0)
                        val title = step.headerText
                        binding.tvTitle.setVisible(title != null && !title.isBlank())
                    }
                    val moreRow = binding.layoutStepMoreBinding.root
                    // Hidden first so a recycled holder does not keep another step's row and
                    // listener; it reappears only for a non-empty subSteps list, and null counts
                    // as empty.
                    moreRow.hide()
                    if (step.subSteps?.isNotEmpty() == true) {
                        moreRow.show()
                        moreRow.setSafeClickListener(StepMoreClickHandler(this, step))
                    }
                    // viewRefs is the list onDestroy walks to release StepViews.
                    StepRenderer.render(
                        step,
                        binding.firstLatexTextView,
                        binding.imageView,
                        viewRefs
                    )
                }
                TYPE_SECTION -> {
                    val sectionViewHolder = holder as SectionViewHolder
                    sectionViewHolder.binding.textView.setText(item.obj.toString())
                }
            }
        }

        /**
         * Writes the stored expanded state back into a step view leaving the screen, so a holder
         * reused later starts from the map.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            val stepViewHolder = holder as? NewStepViewHolder
            if (stepViewHolder != null) {
                val stepView = stepViewHolder.binding.root
                val expanded = expandedMap.get(stepViewHolder.adapterPosition) ?: false
                stepView.setExpanded(expanded, false)
            }
        }

        /**
         * Inner, so collapseOthers can reach the adapter's expandedMap.
         */
        inner class NewStepViewHolder(@JvmField val binding: ItemStepNewBinding) : RecyclerView.ViewHolder(binding.root) {

            // Collapses every expanded step except the one at the given position.
            fun collapseOthers(position: Int) {
                // A view not attached to a RecyclerView has nothing to collapse.
                val recyclerView = binding.root.parent as? RecyclerView ?: return
                // Only values of existing keys are overwritten, so the map's size stays the same
                // while it is iterated.
                for ((key, value) in expandedMap) {
                    if (value && key != position) {
                        expandedMap[key] = false
                        // Off-screen positions give null; their entry is already false, and
                        // onBindViewHolder applies it when the row is bound again.
                        val other = recyclerView.findViewHolderForAdapterPosition(key) as? NewStepViewHolder
                        if (other != null) {
                            other.binding.root.setExpanded(false, false)
                        }
                    }
                }
            }
        }

        class AuthorViewHolder(val binding: ItemStepAuthorBinding) : RecyclerView.ViewHolder(binding.root)

        inner class SectionViewHolder(val binding: ItemStepSectionBinding) : RecyclerView.ViewHolder(binding.root)

        inner class SolutionViewHolder(val binding: ItemStepSolutionBinding) : RecyclerView.ViewHolder(binding.root)

        class WolframViewHolder(val binding: ItemStepWolframBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Codes stored in Item.type; getItemViewType returns them and both create and bind branch
         * on them.
         */
        private companion object {
            const val TYPE_STEP = 0
            const val TYPE_WOLFRAM = 1
            const val TYPE_AUTHOR = 2
            const val TYPE_SOLUTION = 5
            const val TYPE_SECTION = 6
        }
    }
}
