/*
 * Wraps an optional Kotlin callback as a zero-argument function that runs it only when it is
 * non-null and always returns Unit, so a missing callback is simply skipped.
 */
package com.galvodex.calculatorplus;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CallbackInvoker extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public CallbackInvoker(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
