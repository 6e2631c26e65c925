/*
 * Click handler for the picker. It posts a DelayedCallRunnable, built with the fragment and 1, to
 * the binding's root view. The posted action therefore runs on a later pass of the main loop
 * rather than inside the click.
 */
package com.galvodex.calculatorplus;

import android.view.View;

import com.galvodex.calculatorplus.databinding.DialogSolvePickerBinding;

import app.base.DelayedCallRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MethodPickerCloseHandler extends Lambda implements Function1 {
  public final SolvedActivity.PickerDialogFragment owner;

  @Override
  public final Object invoke(Object p0) {
    View it = (View) p0;
    Intrinsics.checkNotNullParameter(it, "it");
    SolvedActivity.PickerDialogFragment pickerDialogFragment = this.owner;
    DialogSolvePickerBinding dialogSolvePickerBinding = pickerDialogFragment.binding;
    // A null binding means the view is not set up, so this throws
    // UninitializedPropertyAccessException; the throw null after it is never reached.
    if (dialogSolvePickerBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    dialogSolvePickerBinding.root.post(new DelayedCallRunnable(pickerDialogFragment, 1));
    return Unit.INSTANCE;
  }

  public MethodPickerCloseHandler(SolvedActivity.PickerDialogFragment owner) {
    super(1);
    this.owner = owner;
  }
}
