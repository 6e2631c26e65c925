/*
 * Runnable that closes a picker dialog fragment when run, using dismissAllowingStateLoss so the
 * dismissal does not throw if it runs after the fragment's state has already been saved.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;

import com.galvodex.calculatorplus.SolvedActivity;

public final class DelayedCallRunnable implements Runnable {
    public final int kind;
    public final SolvedActivity.PickerDialogFragment owner;

    public DelayedCallRunnable(SolvedActivity.PickerDialogFragment pickerDialogFragment, int kind) {
        this.kind = kind;
        this.owner = pickerDialogFragment;
    }

    @Override
    public final void run() {
        // Both kind values take the same path, so any int passed to the constructor gives the same
        // dismissal.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismissAllowingStateLoss();
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismissAllowingStateLoss();
                return;
        }
    }
}
