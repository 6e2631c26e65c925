/*
 * Builds the list of answers for a recognised expression. onCreate restores the PassField values
 * and writes the resp.steps sections plus the latex into one NativeBridge. It dispatches command
 * 36 on that bridge and reads back one report per solution row. It then adds either a row from
 * command 37 followed by the resp.Wolfram sections, or a single see-more row. The finished list
 * replaces the adapter's items in one step. PickerDialogFragment and its MethodAdapter show the
 * Codec.Item choices and pass the chosen position to the given callback.
 */
package com.galvodex.calculatorplus;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.ui2.SolutionAdapter;

import app.base.BaseVBActivity;

import app.core.CommandDispatcher;

import app.core.NativeBridge;

import ui.decoration.SpacingItemDecoration;

import passdata.PassDataManager;

import passdata.PassField;

import solve.Item;

import solve.SolveResultImageInfo;

import solve.UrlData;

import latex.LatexUtils;

import app.i18n.Strings;

import app.typeface.StringFormat;

import app.ui.LatexRenderer;

import app.util.ViewExtKt;

import wire.Codec;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvodex.calculatorplus.databinding.ActivitySolvedBinding;
import com.galvodex.calculatorplus.databinding.DialogSolvePickerBinding;
import com.galvodex.calculatorplus.databinding.ItemDialogSolvePickerBinding;
import com.galvodex.calculatorplus.widget.LatexTextView;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

public final class SolvedActivity extends BaseVBActivity<ActivitySolvedBinding> {
    public static final int defaultFlags = 0;
    /**
     * PassField values are filled by PassDataManager.restore in onCreate and written back in
     * onSaveInstanceState, so they survive the activity being recreated.
     */
    @PassField
    public Bitmap bitmap;
    @PassField
    public String latex;
    @PassField
    public Rect rect;
    /**
     * onCreate dereferences resp.steps and resp.Wolfram without a null check, so both must be
     * present.
     */
    @PassField
    private Codec.SolutionGuide resp;
    @PassField
    public String ocrRequestId;

    /**
     * Created in onCreate with the latex; its items list is replaced as a whole once all rows are
     * assembled.
     */
    public SolutionAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Must run before any PassField value is read, since latex and resp only get their values
        // here.
        PassDataManager.INSTANCE.restore(this, bundle);

        adapter = new SolutionAdapter(this, latex);

        getBinding().solvedList.addItemDecoration(new SpacingItemDecoration(this));
        getBinding().solvedList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().solvedList.setAdapter(adapter);

        // Rows are gathered here first and moved into the adapter together at the end.
        ArrayList<Item> items = new ArrayList<>();

        // resp.steps must be non-null or checkNotNull throws. A null groups array is written as
        // count 0.
        Codec.StepsResult catalog = resp.steps;
        Intrinsics.checkNotNullExpressionValue(catalog, "Self");
        Codec.Section[] groups = catalog.sections;

        // Serialize the groups and the latex, then read back the reports
        NativeBridge request = new NativeBridge();
        if (groups != null) {
            request.writeLong(groups.length);
            for (Codec.Section group : groups) {
                // A null section is written as an empty default one rather than skipped, so the
                // count written above still matches the number of sections.
                if (group == null) {
                    group = new Codec.Section();
                }
                // A missing header is filled in on the section object itself, so for a non-null
                // section resp is changed as a side effect.
                if (group.header == null) {
                    group.header = new Codec.Header();
                }
                Codec.writeHeader(request, group.header);
                if (group.items != null) {
                    // Each item is preceded by a presence flag, so null entries keep their slot:
                    // three items with the middle one null write 3, true, item, false, true, item.
                    request.writeLong(group.items.length);
                    for (Codec.Item entry : group.items) {
                        request.writeBoolean(entry != null);
                        if (entry != null) {
                            Codec.writeItem(request, entry);
                        }
                    }
                } else {
                    // A null items array is written as count 0, exactly like an empty one.
                    request.writeLong(0L);
                }
                // The footer gets the same presence flag treatment as items.
                request.writeBoolean(group.footer != null);
                if (group.footer != null) {
                    Codec.writeFooter(request, group.footer);
                }
            }
        } else {
            request.writeLong(0L);
        }
        // The latex is written last, after every section.
        request.writeString(latex);

        // The reply is read from the same bridge after the dispatch, so the request object also
        // carries the answer.
        CommandDispatcher.dispatch(36, request);

        // The reply count is narrowed to int and sizes the array; a count of 0 adds no solution
        // rows here.
        int count = (int) request.readLong();
        Codec.Report[] reports = new Codec.Report[count];
        for (int i = 0; i < count; i++) {
            Codec.Report report = new Codec.Report();
            Codec.readReport(request, report);
            reports[i] = report;
        }

        // endMessage is called only after every report has been read from the bridge.
        request.endMessage();

        // Each report becomes one TYPE_SOLUTION row, in reply order; two reports give rows 0 and
        // 1.
        for (Codec.Report report : reports) {
            Intrinsics.checkNotNull(report);
            items.add(new Item(SolutionAdapter.TYPE_SOLUTION, report, 0));
        }

        String errMsg = resp.Wolfram.errMsg;
        Intrinsics.checkNotNullExpressionValue(errMsg, "ErrMsg");
        // Rows from resp.Wolfram are added only when errMsg is blank and data has at least one
        // section. A null errMsg throws here.
        boolean useWolfram = StringsKt.isBlank(errMsg) && resp.Wolfram.data.length != 0;

        // Both branches end by dispatching 26 with a string obtained first: from command 31 here,
        // or via StringFormat.load(30) in the other branch.
        if (useWolfram) {
            NativeBridge wolframReq = new NativeBridge();
            wolframReq.writeString(latex);

            // Command 37 receives only the latex and replies with a single report, added after the
            // command 36 rows.
            CommandDispatcher.dispatch(37, wolframReq);

            Codec.Report wolframReport = new Codec.Report();
            Codec.readReport(wolframReq, wolframReport);

            wolframReq.endMessage();

            items.add(new Item(SolutionAdapter.TYPE_SOLUTION, wolframReport, 0));

            // Adds the author row and one image row per section; with 2 reports and 3 sections the
            // list ends at 2 + 1 + 1 + 3 = 7 rows.
            addWolframResults(items, resp.Wolfram);

            NativeBridge uuidReq = new NativeBridge();
            CommandDispatcher.dispatch(31, uuidReq);

            // The reply string is read before endMessage and passed unchanged as the only argument
            // of command 26.
            String uuidStr = uuidReq.readString();

            uuidReq.endMessage();

            NativeBridge displayReq = new NativeBridge();
            displayReq.writeString(uuidStr);

            CommandDispatcher.dispatch(26, displayReq);

            displayReq.endMessage();
        } else {
            // load returns a bridge that already holds a reply, so it is read directly with no
            // dispatch here.
            NativeBridge uuidReq = StringFormat.load(30);

            String uuidStr = uuidReq.readString();

            uuidReq.endMessage();

            NativeBridge displayReq = new NativeBridge();
            displayReq.writeString(uuidStr);

            CommandDispatcher.dispatch(26, displayReq);

            displayReq.endMessage();

            // "See more solutions" asks for the results (command 5); it stays the last row, which
            // the results replace.
            items.add(new Item(SolutionAdapter.TYPE_SEE_MORE, latex, false));
        }

        // Clearing and refilling the adapter's own list and then calling notifyDataSetChanged
        // makes RecyclerView redraw every row; without the notify it would keep showing stale
        // rows.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();

        CommandDispatcher.dispatch(48, null);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Saves the PassField values so the restore in onCreate finds them after the activity is
        // recreated.
        PassDataManager.INSTANCE.save(this, bundle);
    }

    /**
     * Dialog for choosing one of the Codec.Item methods. Row clicks go to MethodPickerSelectHandler
     * built from this fragment, and the close button goes to MethodPickerCloseHandler.
     */
    public static final class PickerDialogFragment extends DialogFragment {
        public final Codec.Item[] items;
        /**
         * Position drawn as selected; it is 0 after the no-argument constructor.
         */
        public final int selectedIndex;
        public final Function1<Integer, Unit> onItemSelected;
        /**
         * Set in onCreateView, which runs before onViewCreated uses it.
         */
        public DialogSolvePickerBinding binding;


        public PickerDialogFragment(int selectedIndex, Codec.Item[] list, Function1<Integer, Unit> l) {
            this.items = list;
            this.selectedIndex = selectedIndex;
            this.onItemSelected = l;
        }

        // The framework recreates the dialog through this after a rotation or a restore; the items
        // and callback are gone then, so onViewCreated closes it.
        public PickerDialogFragment() {
            this(0, null, null);
        }

        @Override
        public int getTheme() {
            return R.style.AppBottomSheetDialogTheme;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogSolvePickerBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            if (items == null) {
                // dismissAllowingStateLoss avoids the exception that a plain dismiss can throw
                // once the fragment state has been saved.
                dismissAllowingStateLoss();
                return;
            }
            binding.title.setText(Strings.translate("Choose Method"));
            binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.list.setAdapter(new MethodAdapter(selectedIndex, items, new MethodPickerSelectHandler(this)));
            ViewExtKt.setSafeClickListener(binding.ivClose, new MethodPickerCloseHandler(this));
        }

        public static final class MethodAdapter
                extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            public final Codec.Item[] items;
            public final int selectedIndex;
            public final Function1<Integer, Unit> onItemClick;

            public final class MethodViewHolder extends RecyclerView.ViewHolder {
                public final ItemDialogSolvePickerBinding binding;

                public MethodViewHolder(final ItemDialogSolvePickerBinding b) {
                    super(b.getRoot());
                    binding = b;
                    // The listener is attached once when the holder is created rather than in
                    // onBindViewHolder, so rebinding a recycled row adds no extra listeners.
                    ViewExtKt.setSafeClickListener(b.getRoot(), new MethodItemClickHandler(MethodAdapter.this, MethodViewHolder.this));
                }
            }


            public MethodAdapter(int selectedIndex, Codec.Item[] list, MethodPickerSelectHandler l) {
                this.items = list;
                this.selectedIndex = selectedIndex;
                this.onItemClick = l;
            }

            @Override
            public MethodViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new MethodViewHolder(
                        ItemDialogSolvePickerBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                MethodViewHolder holder = (MethodViewHolder) viewHolder;
                Codec.Item item = items[position];

                Intrinsics.checkNotNullParameter(item, "obj");
                // Only the row at selectedIndex gets the check mark and the accent colour; a
                // selectedIndex outside 0 to items.length - 1 leaves every row unselected.
                if (position == selectedIndex) {
                    ViewExtKt.show(holder.binding.ivSelected);
                    holder.binding.latexTextView.setTextColor(holder.binding.getRoot().getResources().getColor(R.color.accent));
                    holder.binding.latexTextView.setTextStyle(0);
                } else {
                    ViewExtKt.hide(holder.binding.ivSelected);
                    holder.binding.latexTextView.setTextColor(holder.binding.getRoot().getResources().getColor(R.color.method_unselected));
                    holder.binding.latexTextView.setTextStyle(4);
                }

                // The second argument is true exactly when desData is not latex.
                holder.binding.latexTextView.setLatex(LatexUtils.format(item.desData), !item.desData.isLatex);

                // Apply pending text settings to the currently shown child view
                LatexTextView latexView = holder.binding.latexTextView;
                if (latexView.needsRedraw) {
                    // The flag is cleared first, so the pending settings are applied once per
                    // change rather than on every bind.
                    latexView.needsRedraw = false;
                    LatexRenderer state = latexView.renderer;
                    View childAt = state.container.getChildAt(0);
                    if (childAt instanceof TextView) {
                        TextView view = (TextView) childAt;
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is taken as raw
                        // pixels.
                        view.setTextSize(0, state.textSize);
                        view.setTextColor(state.textColor);
                        state.applyTypeface(view);
                    } else if (childAt instanceof JLatexMathView) {
                        JLatexMathView view = (JLatexMathView) childAt;
                        view.textSize((int) state.textSize);
                        view.textColor(state.textColor);
                        int style = state.textStyle;
                        // Style 4, which unselected rows set, is passed to the math view as 0; any
                        // other value passes through unchanged.
                        view.style(style != 4 ? style : 0);
                        String stateLatex = state.latex;
                        // A null latex keeps whatever formula the math view already shows.
                        if (stateLatex != null) {
                            view.setLatex(stateLatex);
                        }
                    }
                }
            }

            @Override
            public int getItemCount() {
                // items is non-null here because onViewCreated dismisses the dialog before
                // creating an adapter when it has no items.
                return items.length;
            }
        }
    }

    /**
     * Appends one author row, then one TYPE_RESULT_IMAGE row for each section of document.data, in
     * order, and gives every section the same footer as its description. A null data array,
     * imgSlice array, chunk data, url or titleI18n makes a Kotlin null check throw, as does a null
     * step array when hasSteps is true. For two sections, one with 2 image chunks and hasSteps
     * false, the list grows by 3 rows and that section's stepList stays empty.
     */
    public static void addWolframResults(List<Item> items, Codec.WolframResult document) {
        items.add(new Item(SolutionAdapter.TYPE_AUTHOR, "Computed by Wolfram|Alpha", document.footer));

        Codec.Section[] sections = document.data;
        Intrinsics.checkNotNullExpressionValue(sections, "Data");

        for (Codec.Section section : sections) {
            ArrayList<UrlData> thumbList = new ArrayList<>();
            ArrayList<UrlData> stepList = new ArrayList<>();

            Codec.Chunk[] thumbChunks = section.imgSlice;
            Intrinsics.checkNotNullExpressionValue(thumbChunks, "ImgSlice");

            for (Codec.Chunk chunk : thumbChunks) {
                byte[] data = chunk.data;
                Intrinsics.checkNotNullExpressionValue(data, "Data");
                String url = chunk.url;
                Intrinsics.checkNotNullExpressionValue(url, "Url");
                // Width and height are copied from the chunk as they are.
                UrlData item = new UrlData(data, url, chunk.width, chunk.height);
                thumbList.add(item);
            }

            // Step chunks are read only for sections with steps. Otherwise stepList stays empty.
            if (section.hasSteps) {
                Codec.Chunk[] stepChunks = section.step;
                Intrinsics.checkNotNullExpressionValue(stepChunks, "Step");
                for (Codec.Chunk chunk : stepChunks) {
                    byte[] data = chunk.data;
                    Intrinsics.checkNotNullExpressionValue(data, "Data");
                    String url = chunk.url;
                    Intrinsics.checkNotNullExpressionValue(url, "Url");
                    UrlData item = new UrlData(data, url, chunk.width, chunk.height);
                    stepList.add(item);
                }
            }

            Codec.Header header = section.titleI18n;
            Intrinsics.checkNotNullExpressionValue(header, "TitleI18n");
            String title = LatexUtils.format(header);

            String desc = document.footer;
            SolveResultImageInfo imageInfo = new SolveResultImageInfo(title, thumbList, stepList, desc);

            items.add(new Item(SolutionAdapter.TYPE_RESULT_IMAGE, imageInfo, null));
        }
    }
}
