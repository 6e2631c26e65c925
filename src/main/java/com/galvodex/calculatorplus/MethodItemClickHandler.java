/*
 * A one-argument Kotlin function object bound to one picker row. Each call forwards the holder's
 * current adapter position to adapter.onItemClick.
 */
package com.galvodex.calculatorplus;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import android.view.View;

/**
 * Row click handler for the method picker. It passes holder.getAdapterPosition() to the adapter's
 * onItemClick, which MethodPickerSelectHandler supplies.
 */
public final class MethodItemClickHandler extends Lambda implements Function1 {
    public final SolvedActivity.PickerDialogFragment.MethodAdapter adapter;
    public final SolvedActivity.PickerDialogFragment.MethodAdapter.MethodViewHolder holder;

    public MethodItemClickHandler(
            SolvedActivity.PickerDialogFragment.MethodAdapter adapter,
            SolvedActivity.PickerDialogFragment.MethodAdapter.MethodViewHolder holder) {
        super(1);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        // The position is read at click time, not at bind time. It is RecyclerView.NO_POSITION,
        // -1, when the holder has no position, and that value is passed on unchanged.
        adapter.onItemClick.invoke(holder.getAdapterPosition());

        return Unit.INSTANCE;
    }
}
