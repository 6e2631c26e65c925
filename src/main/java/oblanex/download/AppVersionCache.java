/*
 * Caches the app's own version code, read once from the package manager and reused on later calls.
 * -1 means it has not been read yet or the lookup failed.
 */
package oblanex.download;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.internal.ag;

/*
 * This class caches the current app version.
 */

public final class AppVersionCache {
    public static final ag LOGGER = new ag("PackageStateCache");
    public final Context context;
    public int cachedVersionCode = -1;

    public AppVersionCache(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent callers share one lookup. If the package is not found, the
     * field stays -1, so the next call queries again.
     */
    public final synchronized int getVersionCode() {
        if (cachedVersionCode == -1) {
            try {
                cachedVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LOGGER.b("The current version of the app could not be retrieved");
            }
        }
        return cachedVersionCode;
    }
}
