/*
 * Unchecked exception that carries either an asset pack error code, formatted into its message, or
 * a wrapped cause.
 */
package oblanex.download;

public final class AssetPackException extends RuntimeException {
    public AssetPackException(int errorCode) {
        super(String.format("Asset Pack Download Error(%d): %s", errorCode, com.google.android.play.core.assetpacks.model.a.a(errorCode)));
        // Code 0 is refused, but only after the message has been built.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    public AssetPackException(Throwable cause) {
        super(cause);
    }
}
