package app.base;

import K1.Intrinsics;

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
                Intrinsics.e(pickerDialogFragment, "this$0");
                pickerDialogFragment.T(true, false);
                return;
            default:
                SolvedActivity.PickerDialogFragment pickerDialogFragment2 = this.owner;
                Intrinsics.e(pickerDialogFragment2, "this$0");
                pickerDialogFragment2.T(true, false);
                return;
        }
    }
}
