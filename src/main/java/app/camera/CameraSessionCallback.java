/*
 * Capture-session state callback holding the preview request builder. When the session is
 * configured, it waits up to 2 seconds for the fragment's open/close permit. Unless the device has
 * been closed meanwhile, it stores the session and starts the repeating preview request. It
 * releases the permit only if it got one. A failed configuration is only logged.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraFragment fragment;
    /**
     * Built by CameraThreadTask's session setup with the preview surface as its target; it is
     * built here into the repeating request.
     */
    public final CaptureRequest.Builder requestBuilder;

    public CameraSessionCallback(CameraFragment fragment, CaptureRequest.Builder builder) {
        super();
        this.fragment = fragment;
        this.requestBuilder = builder;
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        CameraFragment cameraFragment = this.fragment;
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "session");
        boolean acquired = false;
        try {
            try {
                // Work continues even on timeout; acquired only records whether a release is owed.
                acquired = cameraFragment.cameraOpenCloseLock.tryAcquire(2L, TimeUnit.SECONDS);
                StringBuilder sb = new StringBuilder();
                sb.append("CAMERA_DEBUG | onConfigured:");
                sb.append(acquired);
                sb.append(',');
                int i = 0;
                if (cameraFragment.cameraDevice != null) {
                    i = 1;
                }
                sb.append(i != 0);
                AppUtils.logd(sb.toString());
                // A null device means the camera was closed meanwhile, so the session is neither
                // stored nor started.
                if (cameraFragment.cameraDevice == null) {
                    if (acquired) {
                        cameraFragment.cameraOpenCloseLock.release();
                        return;
                    }
                    return;
                }
                cameraFragment.captureSession = cameraCaptureSession;
                CaptureRequest request = this.requestBuilder.build();
                Intrinsics.checkNotNullExpressionValue(request, "build(...)");
                // Null listener, so no per-frame callbacks; the session's callbacks are delivered
                // on cameraHandler.
                cameraCaptureSession.setRepeatingRequest(request, null, cameraFragment.cameraHandler);
                // After success, and after each caught exception, acquired decides between
                // returning with no release and falling through to the single release below.
                if (!acquired) {
                    return;
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
                if (!acquired) {
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                if (!acquired) {
                    return;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                if (!acquired) {
                    return;
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                if (!acquired) {
                    return;
                }
            }
            cameraFragment.cameraOpenCloseLock.release();
        } catch (Throwable th) {
            if (acquired) {
                cameraFragment.cameraOpenCloseLock.release();
            }
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "session");
        // Nothing is stored, no request is started and the permit is left untouched.
        AppUtils.loge("onConfigureFailed:" + cameraCaptureSession);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
