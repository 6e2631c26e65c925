package app.base;

import kotlin.jvm.internal.Intrinsics;

import com.galvodex.calculatorplus.SolvedActivity;

public final class DelayedCallRunnable implements Runnable {
    public final int kind;
    public final SolvedActivity.PickerDialogFragment owner;

    public DelayedCallRunnable(SolvedActivity.PickerDialogFragment pickerDialogFragment, int i) {
        this.kind = i;
        this.owner = pickerDialogFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SolvedActivity.PickerDialogFragment pickerDialogFragment = this.owner;
                Intrinsics.checkNotNullParameter(pickerDialogFragment, "this$0");
                pickerDialogFragment.dismissAllowingStateLoss();
                return;
            default:
                SolvedActivity.PickerDialogFragment pickerDialogFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(pickerDialogFragment2, "this$0");
                pickerDialogFragment2.dismissAllowingStateLoss();
                return;
        }
    }
}
