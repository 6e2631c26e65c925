/*
 * Packs an activity and a callback into a zero-argument function. Each invoke passes both to
 * ShareActivity.ShareHelper.startShareInBackground, which starts a new background thread every
 * time, then returns Unit.
 */
package com.galvodex.calculatorplus;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.base.BaseVBActivity;

public final class RetryShareAction extends Lambda implements Function0 {
    public final BaseVBActivity activity;
    public final Function0<Unit> callback;

    public RetryShareAction(BaseVBActivity activity, Function0<Unit> callback) {
        super(0);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        ShareActivity.ShareHelper.startShareInBackground(activity, callback);
        return Unit.INSTANCE;
    }
}
