/*
 * Click callback that starts a text share from the host's activity and then dispatches command 130
 * with a null payload. The clicked view is null-checked but otherwise unused.
 */
package com.galvodex.calculatorplus;

import app.base.ContextProvider;
import app.core.CommandDispatcher;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareClickHandler extends Lambda implements Function1 {
  public final ContextProvider host;

  public ShareClickHandler(ContextProvider host) {
    super(1);
    this.host = host;
  }

  @Override
  public final Object invoke(Object p0) {
    View it = (View) p0;
    Intrinsics.checkNotNullParameter(it, "it");
    ShareActivity.ShareHelper.shareText(this.host.getActivity(), -1);
    CommandDispatcher.dispatch(130, null);
    return Unit.INSTANCE;
  }
}
