/*
 * Runnable whose taskType selects one of five jobs on the target and payload it holds. Task 0
 * reopens the camera under the fragment's open/close semaphore. Task 1 draws a frame, reads it
 * back from GL, flips it into a Bitmap and posts it to the UI thread. Task 2 forwards a bitmap to
 * an activity listener. Task 3 selects a tab and refreshes the tab container. Task 4 fetches a
 * string through the native bridge and shares it.
 */
package app.camera;

import app.base.ActivityUiRunnable;
import app.base.BaseVBActivity;
import app.base.ShareResultRunnable;
import app.core.CommandDispatcher;
import app.core.NativeBridge;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.opengl.GLES20;
import android.os.Bundle;
import android.util.Size;

import com.galvodex.calculatorplus.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraRunnable implements Runnable {
    public final int taskType;
    /**
     * Cast according to taskType, so callers must pair target and payload with the right task. In
     * task 3 the roles swap: the Bundle is the target and the MainActivity is the payload.
     */
    public final Object target;
    public final Object payload;

    public CameraRunnable(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.taskType) {
            case 0:
                CameraFragment fragment = (CameraFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CameraManager cameraManager = (CameraManager) payload;
                Intrinsics.checkNotNullParameter(cameraManager, "$cameraManager");
                Semaphore semaphore = fragment.cameraOpenCloseLock;
                try {
                    // The permit is held until the state callback answers; without it nothing is
                    // opened.
                    if (!semaphore.tryAcquire(2L, TimeUnit.SECONDS)) {
                        AppUtils.loge("CAMERA_DEBUG | openCamera: lock timeout");
                        return;
                    }
                    // The old session and device are closed and nulled first, so the fields do not
                    // keep pointing at them once the new open starts.
                    CameraCaptureSession cameraCaptureSession = fragment.captureSession;
                    if (cameraCaptureSession != null) {
                        cameraCaptureSession.close();
                    }
                    fragment.captureSession = null;
                    CameraDevice cameraDevice = fragment.cameraDevice;
                    if (cameraDevice != null) {
                        cameraDevice.close();
                    }
                    fragment.cameraDevice = null;
                    // The outcome arrives later through stateCallback on cameraHandler; the permit
                    // taken above is not released on this path.
                    cameraManager.openCamera(fragment.cameraId, fragment.stateCallback, fragment.cameraHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    // An interrupted wait is rethrown unchecked through sneakyThrow instead of
                    // being swallowed.
                    throw sneakyThrow(e);
                }
                // Reached after a successful open and after the three caught camera errors, but
                // not after a lock timeout.
                AppUtils.logd("CAMERA_DEBUG | openCamera");
                return;
            case 1:
                CameraFragment renderFragment = (CameraFragment) target;
                Intrinsics.checkNotNullParameter(renderFragment, "this$0");
                Function1 callback = (Function1) payload;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // Up to three draw attempts, stopping at the first success. If all three throw
                // IllegalStateException, the read below still runs on whatever the framebuffer
                // holds.
                for (int attempt = 0; attempt < 3; attempt++) {
                    try {
                        renderFragment.drawFrame();
                        break;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                Size size = renderFragment.outputSize;
                // outputSize must already be set; checkNotNull throws otherwise.
                Intrinsics.checkNotNull(size);
                int width = size.getWidth();
                Size size2 = renderFragment.outputSize;
                Intrinsics.checkNotNull(size2);
                int height = size2.getHeight();
                // Four bytes per RGBA pixel; for example 720x1280 needs 3,686,400 bytes.
                byte[] pixels = new byte[width * height * 4];
                ByteBuffer buffer = ByteBuffer.wrap(pixels);
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
                int rowBytes = width * 4;
                byte[] row = new byte[rowBytes];
                // swap rows top to bottom, since GL reads pixels starting at the bottom row
                int rowIndex = 0;
                // Trace for height 4 with row size R. Pass 0 reads row 0 (position becomes R),
                // copies row 3 (offset 4R−R) over row 0, and writes the saved row 0 at offset 3R.
                // Pass 1 swaps rows 1 and 2 the same way. The middle row of an odd height stays in
                // place.
                for (int half = height / 2; rowIndex < half; ) {
                    buffer.get(row);
                    System.arraycopy(buffer.array(), buffer.limit() - buffer.position(), buffer.array(), buffer.position() - rowBytes, rowBytes);
                    System.arraycopy(row, 0, buffer.array(), buffer.limit() - buffer.position(), rowBytes);
                    rowIndex++;
                }
                // Rewound so copyPixelsFromBuffer starts at the first byte rather than where the
                // swap loop stopped.
                buffer.rewind();
                Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frame.copyPixelsFromBuffer(buffer);
                buffer.clear();
                // LatexViewFactory kind 0 calls the callback with the frame once the UI thread
                // runs it.
                renderFragment.postToUi(new LatexViewFactory(0, callback, frame));
                return;
            case 2:
                BaseVBActivity vbActivity = (BaseVBActivity) target;
                Intrinsics.checkNotNullParameter(vbActivity, "this$0");
                Bitmap bitmap = (Bitmap) payload;
                Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                vbActivity.bitmapListener.onBitmapReady(bitmap);
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) payload;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Bundle bundle = (Bundle) target;
                // A missing Bundle or missing "index" key selects tab 1. An index with no tab
                // returns null and selects nothing.
                if (bundle != null && bundle.containsKey("index")) {
                    int idx = bundle.getInt("index", 1);
                    TabLayout.Tab tab = mainActivity.getBinding().tabBar.getTabAt(idx);
                    if (tab != null) tab.select();
                } else {
                    TabLayout.Tab tab = mainActivity.getBinding().tabBar.getTabAt(1);
                    if (tab != null) tab.select();
                }
                Configuration configuration = mainActivity.getResources().getConfiguration();
                Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
                // Runs in both branches, so the container always matches the current
                // configuration.
                mainActivity.updateTabContainer(configuration);
                return;
            case 4:
                BaseVBActivity activity = (BaseVBActivity) target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The native exchange happens on the calling thread, between UI posts 0 and 1. The
                // string it returns is passed, along with the Function0 payload, to
                // ShareResultRunnable.
                activity.runOnUiThread(new ActivityUiRunnable(activity, 0));
                NativeBridge bridge = new NativeBridge();
                CommandDispatcher.dispatch(6, bridge);
                // The reply is read after command 6 is dispatched, and endMessage follows the
                // read.
                String s = bridge.readString();
                bridge.endMessage();
                activity.runOnUiThread(new ActivityUiRunnable(activity, 1));
                activity.runOnUiThread(new ShareResultRunnable(s, activity, (Function0) payload));
                return;
            // Any other taskType does nothing.
            default:
                return;
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
