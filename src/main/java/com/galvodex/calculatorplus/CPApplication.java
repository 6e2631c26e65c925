package com.galvodex.calculatorplus;

import app.core.CommandDispatcher;
import app.core.NativeBridge;

import app.typeface.StringFormat;

import app.camera.AppUtils;

import passdata.PassDataManager;

import androidx.lifecycle.r_2;

import ru.noties.jlatexmath.JLatexMathAndroid;

public final class CPApplication extends a0.b_2 {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything the calls below reach can already use CPApplication.instance.
        instance = this;

        CommandDispatcher.dispatch(1, null);
        AppLifecycle instance = AppLifecycle.instance;
        r_2.k.h.a(instance);
        // Registered in Application.onCreate, before any activity exists, so
        // AppLifecycle.activities sees every activity.
        registerActivityLifecycleCallbacks(instance);

        AppUtils.log("App onCreate");
        NativeBridge buffer = StringFormat.load(40);
        var deviceID = buffer.readString();
        // The buffer is ended right after its one string is read.
        buffer.endMessage();
        AppUtils.log("DeviceID:" + deviceID);

        JLatexMathAndroid.setTranslateListener(new StringFormat());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // CropActivity finishes itself if its pass data comes back null, so clearing the cache
        // does not leave it half set up.
        PassDataManager.cache.clear();
    }

    public static CPApplication instance;
}
