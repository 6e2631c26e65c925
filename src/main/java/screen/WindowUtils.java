package screen;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * The window of a full-screen dark screen: laid out under transparent status and navigation bars.
 */
public final class WindowUtils {
    public static void setUp(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
    }
}
