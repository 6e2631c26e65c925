/*
 * Runnable that runs one camera lifecycle step on the fragment's fields, chosen by taskType. Task
 * 2 starts the "CameraThread" handler thread and its Handler, and task 1 quits and joins it.
 * Values above 3 build the preview surface, request and capture session, and task 0 re-targets the
 * surface and restarts the repeating request. Task 3 closes the session, device and surface.
 * Session creation and restarts pass cameraHandler, which only task 2 sets and task 1 clears.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CameraThreadTask implements Runnable {
    public final CameraFragment fragment;
    /**
     * 0 to 3 select explicit cases; any other value runs the session setup in the default branch.
     */
    public final int taskType;

    public CameraThreadTask(CameraFragment fragment, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // re-attach the preview surface and restart the repeating request
                CameraFragment repeatFragment = this.fragment;
                Intrinsics.checkNotNullParameter(repeatFragment, "this$0");
                // Quietly does nothing unless the device, builder and surface are all present.
                if (repeatFragment.cameraDevice != null) {
                    CaptureRequest.Builder builder = repeatFragment.previewRequestBuilder;
                    if (builder != null) {
                        Surface surface = repeatFragment.previewSurface;
                        if (surface != null) {
                            Intrinsics.checkNotNull(surface);
                            // The surface is removed and added back, and settings are reapplied,
                            // before the request is rebuilt from the builder.
                            builder.removeTarget(surface);
                            Surface surface2 = repeatFragment.previewSurface;
                            Intrinsics.checkNotNull(surface2);
                            builder.addTarget(surface2);
                            repeatFragment.applyRequestSettings(builder);
                            try {
                                CameraCaptureSession cameraCaptureSession = repeatFragment.captureSession;
                                if (cameraCaptureSession != null) {
                                    // Without a session, the builder is updated but nothing is
                                    // restarted.
                                    cameraCaptureSession.setRepeatingRequest(builder.build(), null, repeatFragment.cameraHandler);
                                }
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1:
                CameraFragment stopFragment = this.fragment;
                Intrinsics.checkNotNullParameter(stopFragment, "this$0");
                HandlerThread handlerThread = stopFragment.cameraThread;
                if (handlerThread != null) {
                    // quitSafely lets messages that are already due finish before the looper
                    // stops; join then waits for the thread to end.
                    handlerThread.quitSafely();
                    try {
                        handlerThread.join();
                        // Cleared only after join returns; if interrupted, both fields keep their
                        // old values.
                        stopFragment.cameraThread = null;
                        stopFragment.cameraHandler = null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                AppUtils.logd("CAMERA_DEBUG | stopCameraThread");
                return;
            case 2:
                CameraFragment startFragment = this.fragment;
                Intrinsics.checkNotNullParameter(startFragment, "this$0");
                HandlerThread handlerThread2 = new HandlerThread("CameraThread");
                startFragment.cameraThread = handlerThread2;
                handlerThread2.start();
                HandlerThread handlerThread3 = startFragment.cameraThread;
                Intrinsics.checkNotNull(handlerThread3);
                // getLooper blocks until the started thread has prepared its looper, so the
                // Handler is bound to that thread.
                Looper looper = handlerThread3.getLooper();
                startFragment.cameraHandler = new Handler(looper);
                AppUtils.logd("CAMERA_DEBUG | startCameraThread");
                return;
            case 3:
                CameraFragment closeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(closeFragment, "this$0");
                Semaphore semaphore = closeFragment.cameraOpenCloseLock;
                boolean tryAcquire = false;
                try {
                    // Waits up to 5 seconds, but the close goes ahead even when no permit was
                    // obtained; only a permit obtained is released.
                    tryAcquire = semaphore.tryAcquire(5L, TimeUnit.SECONDS);
                    // The session is closed before the device it belongs to.
                    CameraCaptureSession cameraCaptureSession2 = closeFragment.captureSession;
                    if (cameraCaptureSession2 != null) {
                        cameraCaptureSession2.close();
                    }
                    AppUtils.logd("CAMERA_DEBUG | closeCamera:" + tryAcquire);
                    closeFragment.captureSession = null;
                    CameraDevice cameraDevice = closeFragment.cameraDevice;
                    if (cameraDevice != null) {
                        cameraDevice.close();
                    }
                    closeFragment.cameraDevice = null;
                    // With the builder and surface cleared, task 0 finds nothing to restart until
                    // the session setup runs again.
                    closeFragment.previewRequestBuilder = null;
                    if (closeFragment.previewSurface != null) {
                        closeFragment.previewSurface.release();
                    }
                    closeFragment.previewSurface = null;
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (tryAcquire) {
                        semaphore.release();
                    }
                }
            default:
                // create the preview surface and the capture session
                CameraFragment sessionFragment = this.fragment;
                Intrinsics.checkNotNullParameter(sessionFragment, "this$0");
                // Needs the device, surfaceTexture and previewSize; if any is null the task does
                // nothing.
                if (sessionFragment.cameraDevice != null) {
                    SurfaceTexture surfaceTexture = sessionFragment.surfaceTexture;
                    if (surfaceTexture != null) {
                        Size size = sessionFragment.previewSize;
                        if (size != null) {
                            Intrinsics.checkNotNull(size);
                            int width = size.getWidth();
                            Size size2 = sessionFragment.previewSize;
                            Intrinsics.checkNotNull(size2);
                            // The texture's buffers take the preview size, for example 1920x1080,
                            // so camera frames arrive at that size.
                            surfaceTexture.setDefaultBufferSize(width, size2.getHeight());
                            SurfaceTexture surfaceTexture2 = sessionFragment.surfaceTexture;
                            Surface surface3 = new Surface(surfaceTexture2);
                            sessionFragment.previewSurface = surface3;
                            try {
                                CameraDevice cameraDevice2 = sessionFragment.cameraDevice;
                                Intrinsics.checkNotNull(cameraDevice2);
                                CaptureRequest.Builder createCaptureRequest = cameraDevice2.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                Intrinsics.checkNotNullExpressionValue(createCaptureRequest, "createCaptureRequest(...)");
                                Surface surface4 = sessionFragment.previewSurface;
                                Intrinsics.checkNotNull(surface4);
                                createCaptureRequest.addTarget(surface4);
                                sessionFragment.applyRequestSettings(createCaptureRequest);
                                // Stored before the session exists, so task 0 can later re-target
                                // and reuse the same builder.
                                sessionFragment.previewRequestBuilder = createCaptureRequest;
                                CameraDevice cameraDevice3 = sessionFragment.cameraDevice;
                                Intrinsics.checkNotNull(cameraDevice3);
                                // The preview surface is the session's only output. The callback
                                // gets the same builder and starts the repeating request once the
                                // session is configured on cameraHandler.
                                cameraDevice3.createCaptureSession(CollectionsKt.listOf(sessionFragment.previewSurface), new CameraSessionCallback(sessionFragment, createCaptureRequest), sessionFragment.cameraHandler);
                                return;
                            } catch (CameraAccessException e) {
                                // The error is only logged; previewSurface, and the builder if
                                // already assigned, stay set.
                                e.printStackTrace();
                                return;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                return;
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
