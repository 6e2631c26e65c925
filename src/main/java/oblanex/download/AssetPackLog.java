/*
 * Holds one static ag, created once with the tag "AssetPackManager".
 */
package oblanex.download;

import com.google.android.play.core.internal.ag;

final class AssetPackLog {
    static final ag LOGGER = new ag("AssetPackManager");
}
