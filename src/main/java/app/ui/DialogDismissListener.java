package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.galvodex.calculatorplus.WebViewActivity;
import com.galvodex.calculatorplus.widget.DialogHelper;

import java.util.WeakHashMap;

/**
 * kind 0 expects target to be a J1.a_2 whose e() is called; any other kind expects a
 * WebViewActivity, which is finished.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener
{

    public final Object target;

    /**
     * The type of obj must match i, or the cast in onDismiss fails.
     */
    public DialogDismissListener(int i, Object obj) {
        kind =i;
        this.target = obj;
    }
public final int kind;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                WeakHashMap<androidx.lifecycle.k_2, DialogHelper> instances = DialogHelper.instances;
                ((J1.a_2) target).e();
                return;
            }
            default: {
                int flags = WebViewActivity.defaultFlags;
                Activity activity = (WebViewActivity) target;
                K1.h_2.e(activity, "this$0");
                activity.finish();
                return;
            }

        }
    }
}
