/*
 * Abstract pack description with an optional name and details and an int status; defaultStatus is
 * fixed at 0.
 */
package oblanex.download;

import androidx.annotation.Nullable;

public abstract class PackInfo {
    public static final int defaultStatus;

    static {
        defaultStatus = 0;
        new DefaultPackInfo(null, null, 1);
    }

    @Nullable
    public abstract String getDetails();

    public abstract int getStatus();

    @Nullable
    public abstract String getPackName();
}
