package com.galvodex.calculatorplus;

import android.view.View;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import solve.SolveStep;

import app.util.IntentHelper;

/**
 * Click handler that opens StepSubActivity with the sub-steps of one step. Kotlin callers invoke
 * it as a one-argument function taking the clicked view.
 */
public final class StepSubLaunchHandler2 extends Lambda<Unit> implements Function1<View, Unit> {
    public final StepActivity.StepAdapter adapter;
    public final SolveStep stepItem;

    public StepSubLaunchHandler2(
            StepActivity.StepAdapter stepAdapter, SolveStep solveStep) {
        super(1);
        this.adapter = stepAdapter;
        this.stepItem = solveStep;
    }

    @Override
    public final Unit invoke(View view) {
        // Throws if the view is null, even though the view is not used afterwards.
        Intrinsics.checkNotNullParameter(view, "it");
        StepActivity.StepAdapter stepAdapter = this.adapter;
        // When showWolframProvider is true, the click does nothing and no activity starts.
        if (!stepAdapter.showWolframProvider.invoke().booleanValue()) {
            Map mapOf = MapsKt.mapOf(new Pair("passData", new StepActivity.StepData(this.stepItem.subSteps)));
            IntentHelper.startActivityWithBundle(stepAdapter.context, StepSubActivity.class, null, mapOf, 10);
        }
        return Unit.INSTANCE;
    }
}
