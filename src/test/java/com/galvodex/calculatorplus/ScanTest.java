/*
 * Checks both paths the Scan tab takes to an OCR answer, against the server that SolverServerTest
 * starts. setUp opens MainActivity with camera access already granted and picks tab 0, whose
 * fragment is the CameraFragment. One test picks a printed picture from the album, follows it into
 * CropActivity and reads the answer fragment there. The other runs the shutter's capture work
 * directly and follows it into SolvingActivity. Both share the answer helper, which waits for an
 * OcrResponseFragment to appear in the host's frame_container.
 */
package com.galvodex.calculatorplus;

import static app.core.SolverServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Size;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.OcrResponseFragment;
import app.camera.CameraActionHandler;
import app.camera.CameraFragment;
import app.camera.CameraRunnable;
import app.core.SolverServerTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ru.noties.jlatexmath.JLatexMathInitProvider;
import ru.noties.jlatexmath.JLatexMathView;
import wire.Codec;

/** The Scan tab's two ways to the OCR answer, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    private MainActivity main;
    private CameraFragment camera;

    @Before
    public void setUp() throws Exception {
        // The server must run before any screen is built, because the answer screens send their
        // requests to it.
        SolverServerTest.startServer();
        // JLatexMathView needs this provider to have run before it renders; in a unit test it is
        // registered by hand under the app's authority.
        Robolectric.setupContentProvider(JLatexMathInitProvider.class, "com.galvodex.calculatorplus.jlatexmathinitprovider");
        // Granting camera access up front keeps the camera tab from sending the user to a
        // permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().tabBar.getTabAt(0).select();
        // The condition is already true, so this only passes through await once before the
        // fragment is looked up.
        await(() -> true);
        // "fragment_0" is the tag the tab bar's first page is added under.
        camera = (CameraFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_0");
    }

    /**
     * Waits until the host's frame_container holds a fragment and returns it cast as the OCR
     * answer.
     */
    private static OcrResponseFragment answer(FragmentActivity host) throws InterruptedException {
        await(() -> host.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null);
        return (OcrResponseFragment) host.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void pickedPictureIsCroppedReadAndShown() throws Exception {
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        // The file holds a PNG rendering of the text "12+30", which the OCR request must read
        // back.
        Files.write(file.toPath(), SolverServerTest.printed("12+30", "png"));

        camera.getBinding().albumButton.performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The crop screen is started only after the picked picture has been handled, so the test
        // waits for the start instead of reading it straight away.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), next.getComponent().getClassName());

        CropActivity crop = Robolectric.buildActivity(CropActivity.class, next).setup().get();
        await(() -> crop.getBinding().cropView.getCropBitmap() != null);
        // The picture is shown at 400 pixels wide, so the picture shown is the decoded file.
        assertEquals(400, crop.getBinding().cropView.getCropBitmap().getWidth());
        crop.getBinding().btnCrop.performClick();
        // cropping turns true as soon as Crop is tapped and must be false again once the answer
        // has arrived.
        assertTrue(crop.cropping);
        OcrResponseFragment response = answer(crop);
        assertEquals("ocr_fragment", response.getTag());
        assertEquals("12+30", response.getBinding().ltv.getText());
        assertTrue(response.getBinding().ltv.getChildAt(0) instanceof JLatexMathView);
        assertEquals(View.VISIBLE, response.getBinding().btnSolve.getVisibility());
        assertFalse(crop.cropping);
        assertFalse(crop.getBinding().cropView.scanning);

        // picked again, Solve tapped before the picture is laid out cuts nothing, and back still works
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Only create() runs here, so the crop view is never measured or laid out when Crop is
        // tapped.
        CropActivity early = Robolectric.buildActivity(CropActivity.class, shadowOf(main).getNextStartedActivity()).create().get();
        early.getBinding().btnCrop.performClick();
        assertFalse(early.cropping);
    }

    /** The shutter's work after the GL read-back (GL does not draw here, so the frame is blank). */
    private SolvingActivity capture() {
        View mask = camera.getBinding().maskView;
        camera.outputSize = new Size(mask.getWidth(), mask.getHeight());
        new CameraRunnable(1, camera, new CameraActionHandler(camera, 1)).run();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SolvingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SolvingActivity.class, next).setup().get();
    }

    @Test
    public void capturedFrameIsCutToTheMaskAndNoTextShowsTheError() throws Exception {
        SolvingActivity solving = capture();
        Rect frame = new Rect();
        // roundOut widens the mask's float frame to the smallest enclosing integer rect, which
        // must be the rect SolvingActivity got.
        camera.getBinding().maskView.frame.roundOut(frame);
        assertEquals(frame, solving.getRect());
        OcrResponseFragment response = answer(solving);
        assertEquals(View.VISIBLE, response.getBinding().llError.getVisibility());
        assertEquals(View.GONE, response.getBinding().llResult.getVisibility());
        // A blank frame has no text, so the error shown is the server's NoText message as Codec
        // renders it.
        assertEquals(Codec.requestText("NoText"), response.getBinding().tvError.getText().toString());
        assertFalse(solving.busy);
        // Once the reply is in, busy is false and the help icon is shown next to the error.
        assertEquals(View.VISIBLE, solving.getBinding().ivHelp.getVisibility());
    }
}
