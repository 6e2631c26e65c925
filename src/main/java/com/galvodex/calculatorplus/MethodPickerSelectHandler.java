/*
 * Receives a picked row index as a Number and hands it to the fragment's onItemSelected. It then
 * posts a DelayedCallRunnable, built with the fragment and 0, to the binding's root view.
 */
package com.galvodex.calculatorplus;

import com.galvodex.calculatorplus.databinding.DialogSolvePickerBinding;

import app.base.DelayedCallRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MethodPickerSelectHandler extends Lambda implements Function1 {
  public final SolvedActivity.PickerDialogFragment owner;

  @Override
  public final Object invoke(Object p0) {
    int it = ((Number) p0).intValue();
    SolvedActivity.PickerDialogFragment pickerDialogFragment = this.owner;
    // The selection is delivered before the post, so the posted action runs only after
    // onItemSelected has returned.
    pickerDialogFragment.onItemSelected.invoke(Integer.valueOf(it));
    DialogSolvePickerBinding dialogSolvePickerBinding = pickerDialogFragment.binding;
    // Throws UninitializedPropertyAccessException when binding is null, after onItemSelected has
    // already run.
    if (dialogSolvePickerBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    dialogSolvePickerBinding.root.post(new DelayedCallRunnable(pickerDialogFragment, 0));
    return Unit.INSTANCE;
  }

  public MethodPickerSelectHandler(SolvedActivity.PickerDialogFragment owner) {
    super(1);
    this.owner = owner;
  }
}
