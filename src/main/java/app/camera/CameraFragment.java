/*
 * Shows the back camera's live picture through OpenGL ES and feeds the solver from it or from a
 * picked image. onResume checks the camera permission, picks the first camera that is not
 * front-facing and posts CameraRunnable kind 0 with the CameraManager to the camera thread.
 * stateCallback then receives the device once it opens. The GL thread owns the shader program and
 * the external texture whose SurfaceTexture receives camera frames, and each new frame requests
 * one render. flashOn is flipped on the UI thread and read by applyRequestSettings whenever a
 * request builder is filled in.
 */
package app.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseVBFragment;
import app.i18n.Strings;
import app.util.BitmapUtils;
import app.util.ViewExtKt;

import com.galvodex.calculatorplus.MainActivity;
import com.galvodex.calculatorplus.databinding.FragmentCameraOpenGlBinding;
import com.google.android.material.tabs.TabLayout;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Scan tab: the back camera (Camera2, on the camera thread) draws into the GLSurfaceView
 * through an external texture. The shutter reads the frame back and hands the part inside the
 * mask's frame to the solver; the album button hands a picked picture to the crop screen.
 */
public final class CameraFragment extends BaseVBFragment<FragmentCameraOpenGlBinding> implements GLSurfaceView.Renderer {
    /**
     * uTexMatrix is the SurfaceTexture's transform, applied to each texture coordinate so that the
     * picture is oriented and cropped as the camera buffer requires.
     */
    private static final String VERTEX_SHADER = "attribute vec4 aPosition; attribute vec4 aTexCoord; uniform mat4 uTexMatrix;"
            + " varying vec2 vTexCoord; void main() { gl_Position = aPosition; vTexCoord = (uTexMatrix * aTexCoord).xy; }";
    /**
     * The #extension directive must sit on its own line, hence the newline. samplerExternalOES is
     * required because the camera texture is an external image, not a plain 2D texture.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float; uniform samplerExternalOES sTexture; varying vec2 vTexCoord;"
            + " void main() { gl_FragColor = texture2D(sTexture, vTexCoord); }";
    // a full-screen strip: x, y of the corner, then its texture s, t
    private static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};

    /**
     * Allows one holder at a time; the state callbacks below release it when the device opens or
     * drops.
     */
    public final Semaphore cameraOpenCloseLock = new Semaphore(1);
    public CameraCaptureSession captureSession;
    public CameraDevice cameraDevice;
    public String cameraId;
    public HandlerThread cameraThread;
    public Handler cameraHandler;
    public GLSurfaceView glSurfaceView;
    public SurfaceTexture surfaceTexture;
    public Surface previewSurface;
    public CaptureRequest.Builder previewRequestBuilder;
    public Size previewSize;
    /** The size of the GL surface, which the capture reads back. */
    public Size outputSize;
    public boolean flashOn;
    private int program;
    /**
     * Refilled from the SurfaceTexture on every draw.
     */
    private final float[] texMatrix = new float[16];
    /**
     * A direct buffer in native byte order, as GLES20 needs for client-side vertex data: 16 floats
     * × 4 bytes = 64 bytes.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);

    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            cameraOpenCloseLock.release();
            // Kind 4 is also posted from onSurfaceCreated, so it runs both when the device opens
            // and when the surface texture is created, in whichever order those events arrive.
            new CameraThreadTask(CameraFragment.this, 4).run();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            cameraOpenCloseLock.release();
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            AppUtils.loge("CAMERA_DEBUG | onError:" + error);
            // Errors take the disconnect path: the lock is released, the device is closed and the
            // field is cleared.
            onDisconnected(camera);
        }
    };

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created.
     */
    public final ActivityResultLauncher<String> albumLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicked);

    @Override
    public void onViewCreated(View view) {
        glSurfaceView = getBinding().glView;
        // The EGL version has to be set before setRenderer, and the render mode only after it; the
        // order of these three lines matters.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // In this mode nothing is drawn until requestRender is called, which the frame listener in
        // onSurfaceCreated does.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        getBinding().maskView.setShowFinger(true);
        getBinding().hintText.setText(Strings.translate("Help"));
        ViewExtKt.setSafeClickListener(getBinding().hintText, new CameraActionHandler(this, 0));
        ViewExtKt.setSafeClickListener(getBinding().switchButton, new CameraActionHandler(this, 2));
        ViewExtKt.setSafeClickListener(getBinding().flashButton, new CameraActionHandler(this, 3));
        ViewExtKt.setSafeClickListener(getBinding().backButton, new CameraCloseHandler(this));
        ViewExtKt.setSafeClickListener(getBinding().albumButton, it -> {
            albumLauncher.launch("image/*");
            return Unit.INSTANCE;
        });
        // A picked picture comes back through CameraRunnable kind 2 and goes to the crop screen
        // with all of it in the crop rect.
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.bitmapListener = bitmap -> mainActivity.openSolver(bitmap, false, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the permission the Calc tab comes back and MainActivity asks for it again.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            close(null);
            ((MainActivity) requireActivity()).permissionLauncher.launch(Manifest.permission.CAMERA);
            return;
        }
        // Runs before the camera loop, which posts to cameraHandler without a null check.
        new CameraThreadTask(this, 2).run();
        glSurfaceView.onResume();
        CameraManager cameraManager = (CameraManager) requireContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // A camera that reports no facing value is still taken.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue;
                }
                cameraId = id;
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map != null) {
                    // Chooses among the sizes the camera offers for a SurfaceTexture, measured
                    // against the screen's width and height in pixels. When there is no map,
                    // previewSize keeps its earlier value.
                    previewSize = AppUtils.chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                }
                cameraHandler.post(new CameraRunnable(0, this, cameraManager));
                // Only the first usable camera is posted. If every camera faces front, nothing is
                // posted and cameraId keeps its earlier value.
                return;
            }
        } catch (CameraAccessException e) {
            // Access errors are printed, and onResume returns without posting anything.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Without a camera handler the camera and GL steps below are all skipped.
        if (cameraHandler != null) {
            cameraHandler.post(new CameraThreadTask(this, 3));
            // Kind 3 runs later on the camera thread, and kind 1 runs straight away on the main
            // thread.
            new CameraThreadTask(this, 1).run();
            // Pauses the GL thread. If the EGL context is lost, onSurfaceCreated runs again on
            // resume and builds a new program and texture.
            glSurfaceView.onPause();
        }
        super.onPause();
    }

    /** Leaves the Scan tab for the Calc tab. */
    public void close(Object unused) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            // Index 1 is the Calc tab; a missing tab is ignored.
            TabLayout.Tab tab = ((MainActivity) activity).getBinding().tabBar.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /** The flash button: turns the torch on or off. */
    public void onActionClick() {
        flashOn = !flashOn;
        getBinding().flashButton.setSelected(flashOn);
        if (cameraHandler != null) {
            // applyRequestSettings reads flashOn, so the change takes effect in the next request
            // built through it.
            cameraHandler.post(new CameraThreadTask(this, 0));
        }
    }

    public void applyRequestSettings(CaptureRequest.Builder builder) {
        // Continuous-picture focus keeps refocusing while the preview runs.
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        // Auto-exposure without flash control is needed for FLASH_MODE to apply. Under the
        // auto-flash AE modes the torch setting below would be ignored.
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        builder.set(CaptureRequest.FLASH_MODE, flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
    }

    private void onPicked(Uri uri) {
        FragmentActivity activity = getActivity();
        // GetContent returns a null Uri when the user cancels; a detached fragment drops the
        // result too.
        if (uri == null || activity == null) {
            return;
        }
        // The bitmap is decoded on a plain background thread so the UI thread does not wait for
        // the file.
        new Thread(() -> {
            try {
                Bitmap bitmap = BitmapUtils.loadOrientedBitmap(activity, uri);
                if (bitmap != null) {
                    activity.runOnUiThread(new CameraRunnable(2, activity, bitmap));
                }
            } catch (Exception e) {
                // A picture that fails to load is dropped after its stack trace is printed.
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread, once per EGL context.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Both filters are linear. External textures have no mipmaps, so a mipmap min filter is
        // not allowed here.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // The SurfaceTexture is tied to this GL context, so updateTexImage must run on this GL
        // thread, as it does in drawFrame.
        SurfaceTexture texture2 = new SurfaceTexture(texture[0]);
        // Each camera frame asks for exactly one draw, which matches RENDERMODE_WHEN_DIRTY.
        texture2.setOnFrameAvailableListener(it -> glSurfaceView.requestRender());
        surfaceTexture = texture2;
        // cameraHandler is read once into a local so the null check and the post see the same
        // value. When the handler is null, only onOpened runs kind 4.
        Handler handler = cameraHandler;
        if (handler != null) {
            handler.post(new CameraThreadTask(this, 4));
        }
    }

    private static int shader(int type, String source) {
        // Compiles source into a new shader and returns its id for glAttachShader.
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // For a 1080 × 2340 surface, the viewport spans all of it and outputSize becomes 1080 ×
        // 2340.
        outputSize = new Size(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        drawFrame();
    }

    /** Draws the camera's latest frame; runs on the GL thread. */
    public void drawFrame() {
        SurfaceTexture texture = surfaceTexture;
        // Null until onSurfaceCreated has run.
        if (texture == null) {
            return;
        }
        // Latches the newest camera frame into the texture; frames that arrived in between are
        // skipped.
        texture.updateTexImage();
        texture.getTransformMatrix(texMatrix);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        quad.position(0);
        // Stride 16 bytes = 4 floats per vertex, with the position in floats 0 and 1.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        // The texture coordinates start at float 2 of each vertex, with the same stride.
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        // Four vertices as a strip make two triangles covering the whole viewport from −1 to 1.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void postToUi(Function0<?> block) {
        // Delegates to runOnUi, so the block is dropped once the fragment has no activity.
        runOnUi(block);
    }
}
