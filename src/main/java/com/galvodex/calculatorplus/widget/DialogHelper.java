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
import android.view.LayoutInflater;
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
import androidx.appcompat.app.AppCompatDialog;

import java.util.WeakHashMap;

/**
 * Keeps at most one helper per activity, stored in a WeakHashMap keyed by the owner. On ON_DESTROY
 * it dismisses its dialog and drops its references.
 */
public final class DialogHelper implements LifecycleObserver {
    public static final WeakHashMap<LifecycleOwner, DialogHelper> cache = new WeakHashMap<>();
    public FragmentActivity activity;
    public Lifecycle lifecycleOwner;
    public FullScreenDialog dialog;
    public DialogCountdownTimer timer;

    public static final class HelperFactory {
        /**
         * Returns the cached helper if one exists. Otherwise it creates one and registers it as an
         * observer of the activity's lifecycle before caching it.
         */
        public static DialogHelper getInstance(BaseVBActivity baseActivity) {
            WeakHashMap<LifecycleOwner, DialogHelper> czCache = cache;
            DialogHelper dialogHelper = czCache.get(baseActivity);
            if (dialogHelper != null) {
                return dialogHelper;
            }
            DialogHelper dialogHelper2 = new DialogHelper();
            dialogHelper2.timer = new DialogCountdownTimer(dialogHelper2);
            Lifecycle lifecycle = baseActivity.getLifecycle();
            dialogHelper2.lifecycleOwner = lifecycle;
            dialogHelper2.activity = baseActivity;
            if (lifecycle != null) {
                lifecycle.addObserver(dialogHelper2);
            }
            czCache.put(baseActivity, dialogHelper2);
            return dialogHelper2;
        }
    }

    /**
     * n is a bitmask where bit 16 discards retry and bit 64 discards dismissAction; n = 80
     * discards both. resId is unboxed, so it must not be null.
     */
    public static void showDialog(DialogHelper helper, CharSequence text, Integer resId, String title, String text2, RetryShareAction retry, CallbackInvoker dismissAction, int n) {
        if ((n & 16) != 0) {
            retry = null;
        }
        if ((n & 64) != 0) {
            dismissAction = null;
        }
        // After onDestroy, activity and lifecycleOwner are null, so the call only logs a warning
        // and shows nothing.
        if (helper.activity != null && helper.lifecycleOwner != null) {
            LayoutInflater from = LayoutInflater.from(helper.activity);
            DialogCommonBinding inflate = DialogCommonBinding.inflate(from);
            // The message, title and button are each shown only when their text is non-empty.
            if (!TextUtils.isEmpty(text)) {
                TextView message = inflate.message;
                message.setVisibility(0);
                message.setText(text);
            }
            ImageView ivImg = inflate.ivImg;
            ViewExtKt.show(ivImg);
            ivImg.setImageResource(resId);
            if (!TextUtils.isEmpty(title)) {
                TextView title2 = inflate.title;
                title2.setVisibility(0);
                title2.setText(title);
                if ((Object) title instanceof Spannable) {
                    title2.setMovementMethod(LinkMovementMethod.getInstance());
                }
                title2.setGravity(17);
            }
            if (!TextUtils.isEmpty(text2)) {
                RoundTextButton button = inflate.button;
                button.setVisibility(0);
                button.setText(text2);
                button.setOnClickListener(new DialogButtonListener(helper, retry, 0));
            }
            // The close icon gets a listener with no retry action.
            inflate.icon.setOnClickListener(new DialogButtonListener(helper, null, 1));
            ConstraintLayout root = inflate.rootView_;
            // Any dialog already showing is dismissed first, so at most one is visible per helper.
            helper.dismissDialog();
            FullScreenDialog fullScreenDialog = new FullScreenDialog(helper.activity, false);
            fullScreenDialog.setContentView(root);
            helper.dialog = fullScreenDialog;
            fullScreenDialog.setCancelable(false);
            FullScreenDialog currentDialog = helper.dialog;
            if (currentDialog != null) {
                currentDialog.setCanceledOnTouchOutside(false);
            }
            // show() throws BadTokenException when the activity's window is gone. The exception is
            // printed, and helper.dialog keeps the unshown dialog.
            try {
                Dialog shownDialog = helper.dialog;
                shownDialog.show();
                helper.timer.cancel();
                helper.timer.start();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            // The dismiss listener is attached only after show().
            if (dismissAction != null) {
                Dialog dismissedDialog = helper.dialog;
                if (dismissedDialog != null) {
                    dismissedDialog.setOnDismissListener(new DialogDismissListener(0, dismissAction));
                }
            }
        } else {
            Log.w("DialogHelper", "DialogHelper state error");
            return;
        }
    }

    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                AppCompatDialog shownDialog = this.dialog;
                shownDialog.dismiss();
            }
        }
    }

    /**
     * Detaches from the lifecycle, dismisses the dialog and clears all references. The cache entry
     * is left to its weak key.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Lifecycle lifecycleOwner2 = this.lifecycleOwner;
        if (lifecycleOwner2 != null) {
            lifecycleOwner2.removeObserver(this);
        }
        dismissDialog();
        this.activity = null;
        this.lifecycleOwner = null;
        this.dialog = null;
    }
}
