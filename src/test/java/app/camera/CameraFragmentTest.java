/*
 * Drives CameraFragment inside MainActivity through opening the camera, starting a preview
 * session, turning on the torch and closing again when the tab is left. A fake camera "0" is
 * registered and camera permission is granted before the activity is built, so selecting tab 0
 * lets the fragment find and open that camera. The fragment runs work on its own camera looper as
 * well as the main looper, so each step drains both through idle before asserting. Leaving the tab
 * must clear the device, session and thread and give back the single permit of
 * cameraOpenCloseLock.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.util.Size;

import com.galvodex.calculatorplus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {
    /** Runs what is queued on the camera thread, then on the main thread. */
    private static void idle(CameraFragment camera) {
        // The camera looper is drained first, so anything it posts to the main looper is run by
        // the next line in the same call.
        shadowOf(camera.cameraThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraOpensOnTheScanTabAndClosesWhenItIsLeft() {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Registered before the activity is built, so the fragment's camera lookup finds id "0",
        // which the cameraId assertion checks.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().tabBar.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        CameraFragment camera = (CameraFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_0");
        idle(camera);
        assertEquals("0", camera.cameraId);
        assertNotNull(camera.cameraDevice);

        // the GL thread's texture and the stream map's size, which Robolectric has neither of
        camera.surfaceTexture = new SurfaceTexture(0);
        camera.previewSize = new Size(640, 480);
        camera.cameraHandler.post(new CameraThreadTask(camera, 4));
        idle(camera);
        // A second round runs work that was posted to the camera looper while the first round was
        // draining the main looper; one round would leave it pending when captureSession is
        // checked.
        idle(camera);
        assertNotNull(camera.captureSession);

        camera.getBinding().flashButton.performClick();
        idle(camera);
        // The cast unboxes the Integer from the builder, so the numeric assertEquals overload
        // compares it with the constant.
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) camera.previewRequestBuilder.get(CaptureRequest.FLASH_MODE));

        main.getBinding().tabBar.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(camera.cameraDevice);
        assertNull(camera.captureSession);
        assertNull(camera.cameraThread);
        // One free permit shows that closing released the lock; an acquire left unreleased would
        // leave zero.
        assertEquals(1, camera.cameraOpenCloseLock.availablePermits());
    }
}
