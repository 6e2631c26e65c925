package com.galvodex.calculatorplus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.q_2;

import app.camera.AppUtils;

import java.util.ArrayList;

/**
 * Single shared instance that serves both as activity-lifecycle callbacks and as an annotated
 * process-lifecycle observer; both registrations happen in CPApplication.onCreate.
 */
public final class AppLifecycle implements androidx.lifecycle.j_2, Application.ActivityLifecycleCallbacks {
    private AppLifecycle() {
    }

    public static final AppLifecycle instance = new AppLifecycle();
    /**
     * Holds every activity that has been created and not yet destroyed, in creation order. The
     * references are strong, so an entry stays reachable until onActivityDestroyed removes it.
     */
    public static final ArrayList activities = new ArrayList();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        K1.h_2.e(activity, "activity");
        // Added on creation, not on start, so stopped activities in the back stack are included
        // too.
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        K1.h_2.e(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        K1.h_2.e(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        K1.h_2.e(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        K1.h_2.e(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        K1.h_2.e(activity, "activity");
        K1.h_2.e(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        K1.h_2.e(activity, "activity");
        // A destroyed activity must leave the list, or the list would keep it alive.
        activities.remove(activity);
    }

    @q_2(androidx.lifecycle.f_2.b_2.ON_START)
    public final void onStart() {
        AppUtils.log("App onStart");
    }

    @q_2(androidx.lifecycle.f_2.b_2.ON_STOP)
    public final void onStop() {
        AppUtils.log("App onStop");
    }
}
