/*
 * Covers solving from the OCR answer through the solutions page, its step pages, the method picker
 * and the see-more row, against the server that SolverServerTest starts. tapSolve puts an
 * OcrResponseFragment with the given latex into a plain host and taps Solve. solve then follows
 * the started SolvedActivity, and can change the latex that page shows through PassDataManager's
 * stored data. The next and row helpers wait for the next screen or for a bound list row, since
 * both turn up only after asynchronous work. Item type codes from the adapter are compared as
 * lists to check which rows a page holds and in what order.
 */
package com.galvodex.calculatorplus;

import static app.core.SolverServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.OcrResponseFragment;
import app.core.SolverServerTest;
import app.ui2.SolutionAdapter;

import com.galvodex.calculatorplus.widget.LatexTextView;
import com.galvodex.calculatorplus.widget.StepContainerLayoutV2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import passdata.PassDataManager;
import ru.noties.jlatexmath.JLatexMathInitProvider;
import solve.Item;
import wire.Codec;

/** Solve from the OCR answer, the solutions page, its steps and more solutions, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolveTest {

    @Before
    public void setUp() throws Exception {
        // Each test needs the server running before the first Solve tap sends its request.
        SolverServerTest.startServer();
        Robolectric.setupContentProvider(JLatexMathInitProvider.class, "com.galvodex.calculatorplus.jlatexmathinitprovider");
    }

    /** The OCR answer for latex in a host, with its Solve button tapped. */
    private static OcrResponseFragment tapSolve(FragmentActivity host, String latex) {
        Bundle args = new Bundle();
        args.putString("Latex", latex);
        args.putString("RequestId", "request");
        OcrResponseFragment fragment = new OcrResponseFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getBinding().btnSolve.performClick();
        return fragment;
    }

    /**
     * Waits for from to start an activity, checks that it is of the given class, and builds it
     * through setup() so it is resumed.
     */
    private static <T extends FragmentActivity> T next(FragmentActivity from, Class<T> type) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Scrolling first makes the RecyclerView bind the row; the holder exists only after layout,
     * hence the wait.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Maps each adapter item to its type code so a page's rows can be compared in one assertion.
     */
    private static List<Integer> types(List<Item> items) {
        List<Integer> types = new ArrayList<>();
        for (Item item : items) {
            types.add(item.type);
        }
        return types;
    }

    /** The solutions page that solving latex opens; then the page is shown for shownLatex. */
    private static SolvedActivity solve(String latex, String shownLatex) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tapSolve(host, latex);
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertTrue(host.isFinishing());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SolvedActivity.class.getName(), intent.getComponent().getClassName());
        PassDataManager.TempData data = (PassDataManager.TempData) PassDataManager.tempData.get(intent.getStringExtra("activity_unique_key"));
        data.map.put("latex", shownLatex);
        return Robolectric.buildActivity(SolvedActivity.class, intent).setup().get();
    }

    private static SolvedActivity solve(String latex) throws InterruptedException {
        return solve(latex, latex);
    }

    @Test
    public void solvingShowsTheAnswerAndAskingForMore() throws Exception {
        SolvedActivity solved = solve("12+30");
        // Type 2 is the answer card and type 7 the see-more row; 12+30 gives one card for the
        // answer 42.
        assertEquals(List.of(2, 7), types(solved.adapter.items));
        View card = row(solved.getBinding().solvedList, 0).itemView;
        assertEquals("42", ((LatexTextView) card.findViewById(R.id.textView1)).getText());
        assertEquals("Calculate the value", ((LatexTextView) card.findViewById(R.id.textView3)).getText());

        // not plain arithmetic: the results come with the answer, without the see-more row
        SolvedActivity restated = solve("x^2+1");
        // Two cards, a type 13 row and two type 5 rows; row 3 is headed Input.
        assertEquals(List.of(2, 2, 13, 5), types(restated.adapter.items));
        View input = row(restated.getBinding().solvedList, 3).itemView;
        assertEquals("Input", ((TextView) input.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aStepPageOpensAndANestedOneFromIt() throws Exception {
        SolvedActivity solved = solve("12-2*3");
        ((SolutionAdapter.SolutionViewHolder) row(solved.getBinding().solvedList, 0)).getBinding().btnSolution.performClick();
        StepActivity steps = next(solved, StepActivity.class);
        RecyclerView list = steps.getBinding().stepList;
        // 12-2*3 is solved in three steps, and row 2 is the Calculate step, which has a further
        // page.
        assertEquals(3, list.getAdapter().getItemCount());
        View calculate = row(list, 2).itemView;
        assertEquals("Calculate", ((LatexTextView) calculate.findViewById(R.id.firstLatexTextView)).getText());
        calculate.findViewById(R.id.layoutStepMore).performClick();

        StepSubActivity sub = next(steps, StepSubActivity.class);
        assertEquals(2, sub.adapter.getItemCount());
        StepContainerLayoutV2 multiply = (StepContainerLayoutV2) row(sub.getBinding().stepList, 0).itemView;
        LatexTextView description = multiply.findViewById(R.id.descriptionText);
        // Collapsed, the step shows the whole multiplication; expanded, only its result, 6.
        assertEquals("2\\times 3=6", description.getText());
        multiply.findViewById(R.id.ivExpand).performClick();
        assertTrue(multiply.expanded);
        // The adapter keeps each row's expanded state by position, so it survives rebinding.
        assertEquals(Boolean.TRUE, sub.adapter.expandedMap.get(0));
        assertEquals("6", ((LatexTextView) multiply.findViewById(R.id.descriptionText)).getText());
    }

    @Test
    public void theMethodPickerSwitchesTheCard() throws Exception {
        SolvedActivity solved = solve("12+30");
        View card = row(solved.getBinding().solvedList, 0).itemView;
        card.findViewById(R.id.btnSwitchSolution).performClick();
        // The picker is shown as a DialogFragment, which is only added once the main looper has
        // run.
        shadowOf(Looper.getMainLooper()).idle();

        SolvedActivity.PickerDialogFragment picker =
                (SolvedActivity.PickerDialogFragment) solved.getSupportFragmentManager().findFragmentByTag("choose_method");
        RecyclerView methods = picker.binding.list;
        // each method's name reads on one line, and the title keeps clear of Close
        for (int i = 0; i < 2; i++) {
            TextView name = (TextView) ((ViewGroup) row(methods, i).itemView.findViewById(R.id.latexTextView)).getChildAt(0);
            assertTrue(name.getWidth() > 0);
            assertEquals(1, name.getLayout().getLineCount());
        }
        int[] title = new int[2], close = new int[2];
        picker.binding.title.getLocationOnScreen(title);
        picker.binding.ivClose.getLocationOnScreen(close);
        // The title's right edge must not pass the close icon's left edge.
        assertTrue(title[0] + picker.binding.title.getWidth() <= close[0]);
        row(methods, 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // obj2 of the first item holds the chosen method's position, 1 here, and the rebound card
        // shows that method's heading.
        assertEquals(1, solved.adapter.items.get(0).obj2);
        assertNull(solved.getSupportFragmentManager().findFragmentByTag("choose_method"));
        card = row(solved.getBinding().solvedList, 0).itemView;
        assertEquals("Restate the problem", ((LatexTextView) card.findViewById(R.id.textView3)).getText());

        // a picker still open when the screen turns is closed on the new screen
        card.findViewById(R.id.btnSwitchSolution).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // There is no assertion after the recreate; the test passes only if rebuilding the page
        // with the picker open and idling throws nothing.
        solved.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreSolutionsReplaceTheirRowWithTheResults() throws Exception {
        SolvedActivity solved = solve("12-2*3");
        ((SolutionAdapter.SeeMoreViewHolder) row(solved.getBinding().solvedList, 1)).getBinding().btnMoreAnswer.performClick();
        // The see-more request is answered asynchronously, so the test waits until the list has
        // grown past its two rows.
        await(() -> solved.adapter.items.size() > 2);
        // The type 7 row is gone and a type 13 row and two type 5 rows follow the answer card.
        assertEquals(List.of(2, 13, 5, 5), types(solved.adapter.items));
        View result = row(solved.getBinding().solvedList, 3).itemView;
        assertEquals("Result", ((TextView) result.findViewById(R.id.textView)).getText().toString());
        // The Result row holds one child in its linearLayout.
        assertEquals(1, ((ViewGroup) result.findViewById(R.id.linearLayout)).getChildCount());

        // its steps (2\times 3=6, 12-6=6), an image each
        result.findViewById(R.id.frameLayout).performClick();
        // The dialog's content view holds a ScrollView whose first child has one view per step.
        ScrollView steps = (ScrollView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, ((ViewGroup) steps.getChildAt(0)).getChildCount());
    }

    @Test
    public void moreSolutionsThatFailOpenTheErrorPage() throws Exception {
        // a solved page whose latex the server then can't read
        SolvedActivity unreadable = solve("12+30", "12+(30");
        ((SolutionAdapter.SeeMoreViewHolder) row(unreadable.getBinding().solvedList, 1)).getBinding().btnMoreAnswer.performClick();
        WolframErrorActivity error = next(unreadable, WolframErrorActivity.class);
        // The failing page closes itself while the error page opens, and the error page shows the
        // server's Unreadable message.
        assertTrue(unreadable.isFinishing());
        assertEquals(Codec.requestText("Unreadable"), error.getBinding().message.getText().toString());
    }

    @Test
    public void aSolveErrorShowsItsMessage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OcrResponseFragment fragment = tapSolve(host, "12+(30");
        // solving turns false once the reply has been handled, whether it succeeded or failed.
        await(() -> !fragment.solving);
        assertEquals(View.VISIBLE, fragment.getBinding().llError.getVisibility());
        assertEquals(Codec.requestText("Unreadable"), fragment.getBinding().tvError.getText().toString());
        // After the error the Solve label comes back and the spinner hides, so the user can try
        // again.
        assertEquals(View.VISIBLE, fragment.getBinding().tvSolve.getVisibility());
        assertEquals(View.GONE, fragment.getBinding().lvSolve.getVisibility());
        // A failed solve starts no activity and leaves the host open.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(host.isFinishing());
    }
}
