package oblanex.download;

/**
 * Needs a nonzero error code.
 */
public final class AssetPackException extends RuntimeException {
    public AssetPackException(int i) {
        // super() must come first, so the message is formatted before code 0 is rejected.
        super(String.format("Asset Pack Download Error(%d): %s", new Object[]{Integer.valueOf(i), com.google.android.play.core.assetpacks.model.a.a(i)}));
        if (i == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    public AssetPackException(Throwable cause) {
        super(cause);
    }
}
