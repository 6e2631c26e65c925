/*
 * Kotlin one-argument function object whose kind picks the action. Kind 0 opens the tutorial
 * screen. Kind 2 queues a frame capture on the GL thread, with a kind-1 handler as the callback.
 * Kind 1 receives that captured Bitmap, crops it to the mask frame and passes it to MainActivity's
 * solver. Every other kind forwards to the fragment's onActionClick. Kind 1 takes a Bitmap; all
 * the other kinds take the clicked View.
 */
package app.camera;

import app.core.CommandDispatcher;
import app.util.IntentHelper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galvodex.calculatorplus.MainActivity;
import com.galvodex.calculatorplus.TutorialActivity;
import com.galvodex.calculatorplus.databinding.FragmentCameraOpenGlBinding;
import com.galvodex.calculatorplus.widget.CameraMaskView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraActionHandler extends Lambda implements Function1 {
    public final CameraFragment fragment;
    /**
     * Fixed at construction; invoke switches on it, and it decides whether the argument is cast to
     * View or to Bitmap.
     */
    public final int kind;

    public CameraActionHandler(CameraFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                IntentHelper.startActivityWithExtras(fragment.requireActivity(), TutorialActivity.class, null, 30);
                return Unit.INSTANCE;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                Intrinsics.checkNotNullParameter(bitmap, "it");
                FragmentActivity activity = fragment.getActivity();
                // When the host is not a MainActivity, the bitmap is dropped and only Unit is
                // returned.
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    FragmentCameraOpenGlBinding binding = fragment.getBinding();
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CameraMaskView maskView = binding.maskView;

                    int bitmapWidth = bitmap.getWidth();
                    int maskViewWidth = maskView.getMeasuredWidth();

                    int bitmapHeight = bitmap.getHeight();
                    int maskViewHeight = maskView.getMeasuredHeight();

                    // offset of the centred mask view inside the captured bitmap
                    int horizontalMargin = Math.max((bitmapWidth - maskViewWidth) / 2, 0);
                    // Clamped at 0, so a mask larger than the bitmap gives no margin rather than a
                    // negative one.
                    int verticalMargin = Math.max((bitmapHeight - maskViewHeight) / 2, 0);

                    RectF frame = maskView.frame;

                    Rect roundedFrame = new Rect();
                    // roundOut takes the smallest integer rectangle enclosing the float frame, so
                    // fractional edges widen the crop instead of cutting into it.
                    frame.roundOut(roundedFrame);

                    int left = horizontalMargin + roundedFrame.left;
                    int top = verticalMargin + roundedFrame.top;
                    // Only right and bottom are clamped to the bitmap. Example: bitmap 1080x1920,
                    // mask 1000x1800 gives margins 40 and 60. Frame (10.2, 20.7, 500.5, 300.1)
                    // rounds out to (10, 20, 501, 301), which is 491 wide and 281 high. The crop
                    // becomes (50, 80, min(541, 1080) = 541, min(361, 1920) = 361).
                    int minRight = Math.min(roundedFrame.width() + left, bitmapWidth);
                    int minBottom = Math.min(roundedFrame.height() + top, bitmapHeight);

                    mainActivity.openSolver(bitmap, true, new Rect(left, top, minRight, minBottom));
                }
                return Unit.INSTANCE;

            case 2:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                CameraFragment cameraFragment = this.fragment;
                // This kind-1 handler is what finally receives the captured bitmap.
                CameraActionHandler callback = new CameraActionHandler(cameraFragment, 1);
                GLSurfaceView glSurfaceView = cameraFragment.glSurfaceView;
                if (glSurfaceView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("glSurfaceView");
                    throw null;
                }
                // queueEvent runs the capture on the GL rendering thread, where glReadPixels in
                // CameraRunnable task 1 has the GL context it reads from.
                glSurfaceView.queueEvent(new CameraRunnable(1, cameraFragment, callback));
                // Command 123 is dispatched as soon as the capture is queued, without waiting for
                // it to finish.
                CommandDispatcher.dispatch(123, null);
                return Unit.INSTANCE;

            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                this.fragment.onActionClick();
                return Unit.INSTANCE;
        }
    }
}
