/*
 * Makes a window draw edge to edge. Its content no longer fits inside the system bars, and both
 * bars are transparent so the content shows through them.
 */
package screen;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * The window of a full-screen dark screen: laid out under transparent status and navigation bars.
 */
public final class WindowUtils {
    public static void setUp(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
