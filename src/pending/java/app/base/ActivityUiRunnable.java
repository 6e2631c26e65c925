// Placeholder until the share-reward issue writes app.base.ActivityUiRunnable; delete it then.
package app.base;

public final class ActivityUiRunnable implements Runnable {
    public ActivityUiRunnable(BaseVBActivity activity, int kind) {
    }

    @Override
    public void run() {
    }
}
