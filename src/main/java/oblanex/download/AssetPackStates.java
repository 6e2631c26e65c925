/*
 * Abstract view that pairs a session id with a map from string keys to asset pack states.
 */
package oblanex.download;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

public abstract class AssetPackStates {

  public abstract long getSessionId();

  public abstract Map<String, AssetPackState> getPackStates();

}
