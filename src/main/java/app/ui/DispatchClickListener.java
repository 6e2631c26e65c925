/*
 * Routes a view click to one of two actions, chosen by kind. With kind 0, the stored SolveStep
 * goes to the owning StepContainerLayoutV2's moreStepClickCallback. With any other kind, a
 * StepActivity row flips its expansion, saves the new state in the adapter's expandedMap and has
 * that row rebound. The owner and extra fields are cast according to kind, so callers must pair
 * them correctly or onClick throws a ClassCastException.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.galvodex.calculatorplus.StepActivity;
import com.galvodex.calculatorplus.databinding.ItemStepNewBinding;
import com.galvodex.calculatorplus.widget.StepContainerLayoutV2;

import java.util.Map;

import solve.SolveStep;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object extra;
    public final int kind;
    public final Object owner;

    public DispatchClickListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 takes the default branch, so values such as 1 or 7 all act as
        // the row toggle.
        switch (this.kind) {
            case 0:
                StepContainerLayoutV2 layout = (StepContainerLayoutV2) this.owner;
                // checkNotNullParameter throws on a null owner before any callback is reached.
                Intrinsics.checkNotNullParameter(layout, "this$0");
                SolveStep step = (SolveStep) this.extra;
                Intrinsics.checkNotNullParameter(step, "$step");
                Function1 callback = layout.moreStepClickCallback;
                // If no callback is set, the click does nothing.
                if (callback != null) {
                    callback.invoke(step);
                    return;
                }
                return;
            default:
                StepActivity.StepAdapter.NewStepViewHolder holder = (StepActivity.StepAdapter.NewStepViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                StepActivity.StepAdapter adapter = (StepActivity.StepAdapter) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                ItemStepNewBinding binding = holder.binding;
                // Rows without sub-steps ignore the click.
                if (binding.root.hasSubSteps()) {
                    Map<Integer, Boolean> expandedStates = adapter.expandedMap;
                    // toggle only steps that are not already expanded, and only while the adapter is unlocked
                    if (!Intrinsics.areEqual(expandedStates.get(holder.getAdapterPosition()), Boolean.TRUE) && !adapter.showWolframProvider.invoke().booleanValue()) {
                        // expandedMap is keyed by adapter position, so the saved state belongs to
                        // the position and not to a particular step object.
                        Integer position = holder.getAdapterPosition();
                        StepContainerLayoutV2 container = binding.root;
                        container.setExpanded(!container.expanded, true);
                        // The value is read back after setExpanded, so the map holds the state the
                        // layout actually took.
                        expandedStates.put(position, container.expanded);
                        // The row is rebound so the adapter can redraw it from the updated
                        // expandedMap.
                        adapter.notifyItemChanged(holder.getAdapterPosition());
                    }
                }
                return;
        }
    }
}
