/*
 * Shows one full-screen common dialog at a time for an activity and ties it to that activity's
 * lifecycle. HelperFactory.getInstance returns the helper cached for the activity; on first use it
 * creates one, registers it as a lifecycle observer and stores it. showDialog fills a
 * DialogCommonBinding, replaces any open dialog, shows the new one and restarts the countdown
 * timer. On destroy the helper dismisses its dialog and drops its activity, lifecycle and dialog
 * references.
 */
package com.galvodex.calculatorplus.widget;

import app.ui.FullScreenDialog;
import app.ui.DialogButtonListener;
import app.ui.DialogCountdownTimer;
import app.ui.DialogDismissListener;

import app.util.ViewExtKt;

import android.app.Dialog;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.galvodex.calculatorplus.RetryShareAction;
import com.galvodex.calculatorplus.CallbackInvoker;
import com.galvodex.calculatorplus.databinding.DialogCommonBinding;

import app.base.BaseVBActivity;

import java.util.WeakHashMap;

public final class DialogHelper implements LifecycleObserver {
    /**
     * Keys are held weakly, so an entry goes once its activity can be collected; onDestroy leaves
     * the entry in place, so a later lookup for the same activity returns a helper whose fields
     * are null.
     */
    public static final WeakHashMap<LifecycleOwner, DialogHelper> cache = new WeakHashMap<>();
    public FragmentActivity activity;
    public Lifecycle lifecycle;
    public FullScreenDialog dialog;
    public DialogCountdownTimer timer;

    public static final class HelperFactory {
        public static DialogHelper getInstance(BaseVBActivity baseActivity) {
            DialogHelper cached = cache.get(baseActivity);
            if (cached != null) {
                return cached;
            }
            DialogHelper helper = new DialogHelper();
            helper.timer = new DialogCountdownTimer(helper);
            Lifecycle lifecycle = baseActivity.getLifecycle();
            helper.lifecycle = lifecycle;
            helper.activity = baseActivity;
            if (lifecycle != null) {
                lifecycle.addObserver(helper);
            }
            cache.put(baseActivity, helper);
            return helper;
        }
    }

    /**
     * mask is a bitmask where bit 16 discards retry and bit 64 discards dismissAction; mask = 80
     * discards both. resId is unboxed, so it must not be null.
     */
    public static void showDialog(DialogHelper helper, CharSequence text, Integer resId, String title, String buttonText, RetryShareAction retry, CallbackInvoker dismissAction, int mask) {
        if ((mask & 16) != 0) {
            retry = null;
        }
        if ((mask & 64) != 0) {
            dismissAction = null;
        }
        // After onDestroy, activity and lifecycle are null, so the call only logs a warning
        // and shows nothing.
        if (helper.activity != null && helper.lifecycle != null) {
            DialogCommonBinding binding = DialogCommonBinding.inflate(LayoutInflater.from(helper.activity));
            // Empty or null text, title and button text leave their views as inflated, while the
            // image is always shown.
            if (!TextUtils.isEmpty(text)) {
                TextView message = binding.message;
                message.setVisibility(View.VISIBLE);
                message.setText(text);
            }
            ImageView ivImg = binding.ivImg;
            ViewExtKt.show(ivImg);
            ivImg.setImageResource(resId);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = binding.title;
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                if ((Object) title instanceof Spannable) {
                    titleView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                titleView.setGravity(Gravity.CENTER);
            }
            if (!TextUtils.isEmpty(buttonText)) {
                RoundTextButton button = binding.button;
                button.setVisibility(View.VISIBLE);
                button.setText(buttonText);
                // The button and the close icon both get a DialogButtonListener, told apart by the
                // last argument; only the button's listener carries retry, and with no buttonText
                // the button gets no listener.
                button.setOnClickListener(new DialogButtonListener(helper, retry, 0));
            }
            binding.icon.setOnClickListener(new DialogButtonListener(helper, null, 1));
            ConstraintLayout root = binding.rootView_;
            // Dismissing first keeps at most one dialog per helper on screen, and any dismiss
            // listener on the old dialog fires at this point.
            helper.dismissDialog();
            FullScreenDialog fullScreenDialog = new FullScreenDialog(helper.activity, false);
            fullScreenDialog.setContentView(root);
            helper.dialog = fullScreenDialog;
            // Neither back presses nor outside taps close the dialog, so closing is left to paths
            // such as dismissDialog.
            fullScreenDialog.setCancelable(false);
            FullScreenDialog currentDialog = helper.dialog;
            if (currentDialog != null) {
                currentDialog.setCanceledOnTouchOutside(false);
            }
            // show throws BadTokenException once the activity's window is no longer valid; the
            // exception is printed, and the timer restarts only after a show that succeeded.
            try {
                helper.dialog.show();
                helper.timer.cancel();
                helper.timer.start();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            // Setting the listener after show still catches the later dismissal, and the listener
            // is set even when show failed.
            if (dismissAction != null) {
                Dialog dismissedDialog = helper.dialog;
                if (dismissedDialog != null) {
                    dismissedDialog.setOnDismissListener(new DialogDismissListener(0, dismissAction));
                }
            }
        } else {
            Log.w("DialogHelper", "DialogHelper state error");
        }
    }

    /**
     * Dismisses only a dialog that is showing and keeps the reference, so repeated calls do no
     * harm.
     */
    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The dialog is dismissed before its field is cleared, because dismissDialog reads that field.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        dismissDialog();
        this.activity = null;
        this.lifecycle = null;
        this.dialog = null;
    }
}
