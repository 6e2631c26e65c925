/*
 * Step callback that, unless the owning adapter's showWolframProvider check returns true, opens
 * StepSubActivity with the step's subSteps wrapped in StepData. The key passData matches the
 * @PassField name StepSubActivity restores, and inside that screen the check is ReturnFalseLambda,
 * so nested steps can always open another level.
 */
package com.galvodex.calculatorplus;

import java.util.Map;

import app.util.IntentHelper;
import solve.SolveStep;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StepSubLaunchHandler extends Lambda<Unit> implements Function1<SolveStep, Unit> {
  public final StepActivity.StepAdapter owner;

  public StepSubLaunchHandler(StepActivity.StepAdapter owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public final Unit invoke(SolveStep it) {
    Intrinsics.checkNotNullParameter(it, "it");
    StepActivity.StepAdapter stepAdapter = this.owner;
    if (!stepAdapter.showWolframProvider.invoke().booleanValue()) {
      Map bundle =
          MapsKt.mapOf(new Pair("passData", new StepActivity.StepData(it.subSteps)));
      IntentHelper.startActivityWithBundle(
          stepAdapter.context, StepSubActivity.class, null, bundle, 10);
    }
    return Unit.INSTANCE;
  }
}
