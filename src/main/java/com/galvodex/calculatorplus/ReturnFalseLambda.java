/*
 * Zero-argument function that always returns false, shared through one INSTANCE; StepSubActivity
 * passes it to its StepAdapter as the third constructor argument.
 */
package com.galvodex.calculatorplus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReturnFalseLambda extends Lambda implements Function0 {
  public static final ReturnFalseLambda INSTANCE = new ReturnFalseLambda(0);

  @Override
  public final Object invoke() {
    return false;
  }

  public ReturnFalseLambda(int arity) {
    super(arity);
  }
}
