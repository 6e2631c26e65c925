/*
 * Sets up process-wide state at startup: it stores itself in the static instance, dispatches
 * command 1, registers the shared AppLifecycle for process and activity events, reads and logs one
 * string from the buffer that StringFormat.load(40) returns, and installs a translation listener
 * for LaTeX rendering. On low memory it empties the pending pass-data store.
 */
package com.galvodex.calculatorplus;

import app.core.CommandDispatcher;
import app.core.NativeBridge;

import app.typeface.StringFormat;

import app.camera.AppUtils;

import passdata.PassDataManager;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import ru.noties.jlatexmath.JLatexMathAndroid;

public final class CPApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        CommandDispatcher.dispatch(1, null);
        AppLifecycle lifecycle = AppLifecycle.instance;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycle);
        registerActivityLifecycleCallbacks(lifecycle);

        AppUtils.logd("App onCreate");
        NativeBridge buffer = StringFormat.load(40);
        var deviceID = buffer.readString();
        buffer.endMessage();
        AppUtils.logd("DeviceID:" + deviceID);

        JLatexMathAndroid.setTranslateListener(new StringFormat());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        PassDataManager.tempData.clear();
    }

    /**
     * Null until onCreate runs.
     */
    public static CPApplication instance;
}
