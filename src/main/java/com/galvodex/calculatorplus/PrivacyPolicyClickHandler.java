/*
 * Click callback that reads one string from a NativeBridge message loaded with id 51 and opens it
 * as a URL in WebViewActivity. The context comes from the host supplied at construction, not from
 * the clicked view, which is only null-checked.
 */
package com.galvodex.calculatorplus;

import app.base.ContextProvider;
import app.typeface.StringFormat;

import android.content.Context;
import android.view.View;

import app.core.NativeBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivacyPolicyClickHandler extends Lambda implements Function1 {
  public final ContextProvider host;

  public PrivacyPolicyClickHandler(ContextProvider host) {
    super(1);
    this.host = host;
  }

  @Override
  public final Object invoke(Object p0) {
    View view = (View) p0;
    Intrinsics.checkNotNullParameter(view, "it");
    Context context = this.host.getContext();
    NativeBridge bridge = StringFormat.load(51);
    String url = bridge.readString();
    // The message is ended only after its single string has been read, so each click opens and
    // closes its own message.
    bridge.endMessage();
    Intrinsics.checkNotNullExpressionValue(url, "ClientGetPrivacyUrl(...)");
    WebViewActivity.WebViewLauncher.launch(context, url);
    return Unit.INSTANCE;
  }
}
