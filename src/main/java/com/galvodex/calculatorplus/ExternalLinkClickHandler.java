/*
 * Click callback that opens the second string of the StringPair it was built with as a URL, using
 * the clicked view's context; it returns Unit so it fits wherever a Kotlin (View) -> Unit function
 * is expected.
 */
package com.galvodex.calculatorplus;

import android.content.Context;
import android.view.View;

import app.util.IntentHelper;
import solve.StringPair;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExternalLinkClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
  public final StringPair item;

  public ExternalLinkClickHandler(StringPair item) {
    super(1);
    this.item = item;
  }

  @Override
  public final Unit invoke(View it) {
    Intrinsics.checkNotNullParameter(it, "it");
    Context context = it.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    IntentHelper.openUrl(context, this.item.second);
    return Unit.INSTANCE;
  }
}
