/*
 * Row toggle for one step: unless the adapter's showWolframProvider check returns true, it flips
 * the row's expanded state, stores the new state in the adapter's expandedMap under the row's
 * adapter position, then asks the holder to collapse the other rows.
 */
package com.galvodex.calculatorplus;

import com.galvodex.calculatorplus.widget.StepContainerLayoutV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StepToggleAction extends Lambda<Unit> implements Function0<Unit> {
  public final StepActivity.StepAdapter.NewStepViewHolder itemHolder;
  public final StepActivity.StepAdapter owner;

  @Override
  public final Unit invoke() {
    StepActivity.StepAdapter.NewStepViewHolder holder = this.itemHolder;
    if (!this.owner.showWolframProvider.invoke().booleanValue()) {
      Integer position = holder.getAdapterPosition();
      StepContainerLayoutV2 stepView = holder.binding.root;
      stepView.setExpanded(!stepView.expanded, true);
      // The value is read back after setExpanded, so it is the new state; a row that was collapsed
      // is stored as true.
      this.owner.expandedMap.put(position, Boolean.valueOf(stepView.expanded));
      holder.collapseOthers(holder.getAdapterPosition());
    }
    return Unit.INSTANCE;
  }

  public StepToggleAction(StepActivity.StepAdapter owner, StepActivity.StepAdapter.NewStepViewHolder itemHolder) {
    super(0);
    this.owner = owner;
    this.itemHolder = itemHolder;
  }
}
