/*
 * Keeps a list of the app's live activities and logs when the whole app moves to or from the
 * foreground. One shared instance serves as both a process lifecycle observer, whose onStart and
 * onStop only log, and a set of activity callbacks that add each activity on creation and drop it
 * on destruction; the other callbacks only check their arguments. The list is complete only if the
 * instance is registered before the first activity is created, as CPApplication.onCreate does.
 */
package com.galvodex.calculatorplus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.camera.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycle implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The private constructor keeps the static instance the only one.
     */
    private AppLifecycle() {
    }

    public static final AppLifecycle instance = new AppLifecycle();
    /**
     * Raw, unsynchronized list in creation order, filled and emptied by the callbacks below.
     */
    public static final ArrayList activities = new ArrayList();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activities.remove(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        AppUtils.logd("App onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        AppUtils.logd("App onStop");
    }
}
