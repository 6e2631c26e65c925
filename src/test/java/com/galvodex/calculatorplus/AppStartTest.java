/*
 * Launches the app the way the system does. It initialises androidx startup through its
 * InitializationProvider, resolves the manifest's launcher activity and starts it. It then keeps
 * following an activity that finishes after starting another, until it reaches one that stays.
 * Each screen reached is drawn with native graphics at a fixed 360×760 dp xhdpi size. The last
 * activity must be MainActivity with tab 1 selected, and of its three fragments only fragment_1
 * may be resumed and visible.
 */
package com.galvodex.calculatorplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the system does: the manifest's launcher activity, then whatever it hands on
 * to. Each screen reached is saved as target/start-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStartTest {
    private int screens;

    @Test
    public void launcherReachesMainWithCalcTab() throws Exception {
        // The authority names the startup provider, so its initializers run before any activity,
        // as they would at process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.galvodex.calculatorplus.androidx-startup");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.galvodex.calculatorplus");
        ResolveInfo launcher = CPApplication.instance.getPackageManager().resolveActivity(intent, 0);
        Activity activity = start(Class.forName(launcher.activityInfo.name), intent);
        // Stops at the first activity that either stays open or started nothing; otherwise the
        // next recorded Intent is followed.
        while (activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = start(Class.forName(next.getComponent().getClassName()), next);
        }

        MainActivity main = (MainActivity) activity;
        assertEquals(1, main.getBinding().tabBar.getSelectedTabPosition());
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // The expected value is true only for fragment_1, so every other tab must be paused or
            // hidden; the tag names the failing fragment.
            assertEquals(tab.getTag(), tab.getTag().equals("fragment_1"), tab.isResumed() && !tab.isHidden());
        }
    }

    /** Creates and shows the activity, lets its posted work and timers run, and saves it as a PNG. */
    @SuppressWarnings("unchecked")
    private Activity start(Class<?> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The size comes from the qualifiers: 360 dp × 2 at xhdpi gives 720 × 1520 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // ++screens numbers the files 1, 2, … in the order reached; FileOutputStream throws if the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-" + ++screens + "-" + type.getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Two seconds of looper time let delayed work, such as a timed hand-off, run before the
        // caller checks isFinishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }
}
