package oblanex.download;

import model.ErrorCodes;

/**
 * Needs a nonzero error code.
 */
public final class AssetPackException extends RuntimeException {
    public AssetPackException(int i) {
        // super() must come first, so the message is formatted before code 0 is rejected.
        super(String.format("Asset Pack Download Error(%d): %s", new Object[]{Integer.valueOf(i), describe(i)}));
        if (i == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    public AssetPackException(Throwable cause) {
        super(cause);
    }

    private static String describe(int i) {
        if (!ErrorCodes.NAMES.containsKey(Integer.valueOf(i))) {
            // An unknown code gives an empty description, so the message ends in ": ".
            return "";
        }
        String name = (String) ErrorCodes.NAMES.get(Integer.valueOf(i));
        String anchor = (String) ErrorCodes.ANCHORS.get(Integer.valueOf(i));
        // The initial capacity only sizes the buffer, and the builder grows if it is exceeded.
        return new StringBuilder(String.valueOf(name).length() + 113 + String.valueOf(anchor).length())
                .append(name)
                .append(" (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#")
                .append(anchor)
                .append(")")
                .toString();
    }
}
