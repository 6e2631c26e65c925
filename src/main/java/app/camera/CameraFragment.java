package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.util.Size;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseVBFragment;

import com.galvodex.calculatorplus.databinding.FragmentCameraOpenGlBinding;

import java.util.concurrent.Semaphore;

import kotlin.jvm.functions.Function0;

/**
 * The Scan tab. The camera session fields are what CameraRunnable opens and reads.
 */
public final class CameraFragment extends BaseVBFragment<FragmentCameraOpenGlBinding> {
    public final Semaphore cameraOpenCloseLock = new Semaphore(1);
    public CameraCaptureSession captureSession;
    public CameraDevice cameraDevice;
    public String cameraId;
    public CameraDevice.StateCallback stateCallback;
    public Handler cameraHandler;
    public Size outputSize;

    @Override
    public void onViewCreated(View view) {
    }

    public void drawFrame() {
    }

    public void postToUi(Function0<?> block) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(block::invoke);
        }
    }
}
