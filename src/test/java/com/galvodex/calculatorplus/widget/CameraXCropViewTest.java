/*
 * Checks CameraXCropView's coordinate mapping, its touch handling and the scan sweep. The view
 * helper lays a picture out in a 400 x 400 view with CENTER_INSIDE, so each expected rect follows
 * from the scale and offset that fit it. setBound takes picture pixels and cropRect is in view
 * pixels. Drags change cropRect directly and, on release, an animation moves it back inside the
 * picture. The last test checks that the sweep listeners on both the crop view and
 * CameraLoadingView report the progress reversed after a repeat.
 */
package com.galvodex.calculatorplus.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.ui.AnimUpdateListener;
import app.ui.ViewAnimatorListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraXCropViewTest {
    /** A 400 x 400 crop view showing a white picture with a red square at (100, 50)-(200, 150). */
    private static CameraXCropView view(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(picture).drawRect(100, 50, 200, 150, red);
        CameraXCropView view = new CameraXCropView(RuntimeEnvironment.getApplication(), null);
        view.setScaleType(CameraXCropView.ScaleType.CENTER_INSIDE);
        view.setBitmap(picture);
        // EXACTLY specs fix the view at 400 x 400 whatever the picture's size.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        return view;
    }

    private static boolean touch(View view, int action, float x, float y) {
        // The arguments are down time, event time, action, x, y and meta state; the returned value
        // tells whether the view took the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void boundIsInPicturePixelsAndTheCropCutsThem() {
        // 800 x 400 is halved to fit and centred: it shows at (0, 100)-(400, 300)
        CameraXCropView view = view(800, 400);
        assertEquals(new RectF(0, 100, 400, 300), view.imageRect);
        view.setBound(new Rect(100, 50, 200, 150));
        // Picture pixels are halved and moved down 100: (100, 50)-(200, 150) becomes (50,
        // 125)-(100, 175).
        assertEquals(new RectF(50, 125, 100, 175), view.cropRect);
        Bitmap crop = view.getCropBitmap();
        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
        // The crop is cut in picture pixels, 100 x 100, and its pixel (50, 50) falls inside the
        // red square.
        assertEquals(Color.RED, crop.getPixel(50, 50));

        // a smaller picture is centred, not enlarged
        assertEquals(new RectF(100, 150, 300, 250), view(200, 100).imageRect);
    }

    @Test
    public void dragsResizeAndMoveTheRectWhichSettlesInsideThePicture() {
        CameraXCropView view = view(800, 400);
        view.setBound(new Rect(200, 100, 600, 300));
        // (200, 100)-(600, 300) halved and moved down 100 is (100, 150)-(300, 250).
        assertEquals(new RectF(100, 150, 300, 250), view.cropRect);

        // the right edge dragged past the picture: on release the rect slides back inside
        touch(view, MotionEvent.ACTION_DOWN, 300, 200);
        touch(view, MotionEvent.ACTION_MOVE, 450, 200);
        assertEquals(new RectF(100, 150, 450, 250), view.cropRect);
        touch(view, MotionEvent.ACTION_UP, 450, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The rect was 50 past the picture's right edge at 400; it moves 50 left and keeps its 350
        // width.
        assertEquals(new RectF(50, 150, 400, 250), view.cropRect);

        // the left edge dragged past the right one stops at the least width
        touch(view, MotionEvent.ACTION_DOWN, 50, 200);
        touch(view, MotionEvent.ACTION_MOVE, 420, 200);
        assertEquals(view.minSize, view.cropRect.width(), 0.01f);
        touch(view, MotionEvent.ACTION_UP, 420, 200);

        // a drag inside moves the whole rect
        view.setBound(new Rect(200, 100, 600, 300));
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, MotionEvent.ACTION_MOVE, 180, 190);
        // The drag moved by (-20, -10), and the whole rect moved with it.
        assertEquals(new RectF(80, 140, 280, 240), view.cropRect);
        touch(view, MotionEvent.ACTION_UP, 180, 190);

        // while scanning the rect can't be touched
        view.scanning = true;
        // dispatchTouchEvent returns false because the view does not take touches while scanning
        // is set.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 180, 190));
    }

    @Test
    public void scanSweepRunsBackAfterEachRepeat() {
        // A null interpolator makes the animator linear, so progress 0.25 is the fraction itself.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(null);
        animator.setCurrentFraction(0.25f);
        CameraXCropView crop = view(800, 400);
        new ViewAnimatorListener(crop, 1).onAnimationRepeat(animator);
        new AnimUpdateListener(crop, 1).onAnimationUpdate(animator);
        // After a repeat the listener reverses the sweep, so 0.25 reads back as 1 - 0.25 = 0.75.
        assertEquals(0.75f, crop.animProgress, 1e-4f);

        CameraLoadingView loading = new CameraLoadingView(RuntimeEnvironment.getApplication(), null);
        new ViewAnimatorListener(loading, 0).onAnimationRepeat(animator);
        new AnimUpdateListener(loading, 0).onAnimationUpdate(animator);
        // CameraLoadingView gets the same reversal through its own progress field.
        assertEquals(0.75f, loading.progress, 1e-4f);
    }
}
