/*
 * Timer that dismisses the helper's dialog, if there is one, once sixty seconds have passed.
 */
package app.ui;

import android.os.CountDownTimer;

import com.galvodex.calculatorplus.widget.DialogHelper;

public final class DialogCountdownTimer extends CountDownTimer {
    public final DialogHelper helper;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    public DialogCountdownTimer(DialogHelper dialogHelper) {
        // Total time and interval are both 60000 ms and onTick is empty, so the only effect is
        // onFinish after one minute.
        super(60000, 60000);
        this.helper = dialogHelper;
    }

    @Override
    public void onFinish() {
        FullScreenDialog dialog = this.helper.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
