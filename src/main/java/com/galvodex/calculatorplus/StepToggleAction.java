package com.galvodex.calculatorplus;

import com.galvodex.calculatorplus.widget.StepContainerLayoutV2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StepToggleAction extends Lambda<Unit> implements Function0<Unit> {
  public final StepActivity.StepAdapter.NewStepViewHolder itemHolder;
  public final StepActivity.StepAdapter owner;

  @Override
  public final Unit invoke() {
    StepActivity.StepAdapter stepAdapter = this.owner;
    boolean booleanValue = ((Boolean) stepAdapter.showWolframProvider.invoke()).booleanValue();
    StepActivity.StepAdapter.NewStepViewHolder newStepViewHolder = this.itemHolder;
    if (!booleanValue) {
      Map map = stepAdapter.expandedMap;
      Integer valueOf = newStepViewHolder.getAdapterPosition();
      StepContainerLayoutV2 stepContainerLayoutV2 = newStepViewHolder.binding.root;
      boolean bool = stepContainerLayoutV2.expanded;
      stepContainerLayoutV2.setExpanded(!bool, true);
      map.put(valueOf, Boolean.valueOf(stepContainerLayoutV2.expanded));
      newStepViewHolder.collapseOthers(newStepViewHolder.getAdapterPosition());
    }
    return Unit.INSTANCE;
  }

  public StepToggleAction(StepActivity.StepAdapter owner, StepActivity.StepAdapter.NewStepViewHolder itemHolder) {
    super(0);
    this.owner = owner;
    this.itemHolder = itemHolder;
  }
}
