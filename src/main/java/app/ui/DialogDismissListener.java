package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.galvodex.calculatorplus.WebViewActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 expects target to be a Function0, which is invoked; any other kind expects a
 * WebViewActivity, which is finished.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener
{

    public final Object target;

    /**
     * The type of target must match kind, or the cast in onDismiss fails.
     */
    public DialogDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    public final int kind;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                ((Function0) target).invoke();
                return;
            }
            default: {
                Activity activity = (WebViewActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
