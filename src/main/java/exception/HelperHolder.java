package exception;

import platform.PlatformHelper;

public final class HelperHolder {
    /**
     * One shared instance, created when this class is first initialized.
     */
    public static final PlatformHelper helper = new PlatformHelper();
}
