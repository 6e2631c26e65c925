// Placeholder until src/main/java/app/base/ShareResultRunnable.java is in the build; delete it then.
package app.base;

import kotlin.jvm.functions.Function0;

public final class ShareResultRunnable implements Runnable {
    public ShareResultRunnable(String result, BaseVBActivity activity, Function0 callback) {
    }

    @Override
    public void run() {
    }
}
