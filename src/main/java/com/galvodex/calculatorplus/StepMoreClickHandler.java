/*
 * Bound to one step row's adapter and SolveStep. A click wraps the step's subSteps in a
 * StepActivity.StepData and starts StepSubActivity with it under the key "passData". This happens
 * unless the adapter's boolean provider returns true.
 */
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
 * Click handler of a solution row's "more steps" row: opens StepSubActivity with the sub-steps of
 * that step.
 */
public final class StepMoreClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final StepActivity.StepAdapter adapter;
    public final SolveStep stepItem;

    public StepMoreClickHandler(
            StepActivity.StepAdapter stepAdapter, SolveStep solveStep) {
        super(1);
        this.adapter = stepAdapter;
        this.stepItem = solveStep;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        StepActivity.StepAdapter stepAdapter = this.adapter;
        // When the provider returns true, the click does nothing here.
        if (!stepAdapter.showWolframProvider.invoke().booleanValue()) {
            Map bundle = MapsKt.mapOf(new Pair("passData", new StepActivity.StepData(this.stepItem.subSteps)));
            // The single-entry map goes to IntentHelper as the bundle argument, with null and 10
            // passed through unchanged.
            IntentHelper.startActivityWithBundle(stepAdapter.context, StepSubActivity.class, null, bundle, 10);
        }
        return Unit.INSTANCE;
    }
}
