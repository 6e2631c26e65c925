/*
 * Click handler for a View. It closes the camera fragment with a null argument, then dispatches
 * command 125 with no payload and returns Unit.
 */
package app.camera;

import app.core.CommandDispatcher;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraCloseHandler extends Lambda implements Function1 {
    public final CameraFragment fragment;

    public CameraCloseHandler(CameraFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null View throws here, before anything is closed.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.fragment.close(null);
        CommandDispatcher.dispatch(125, null);
        return Unit.INSTANCE;
    }
}
