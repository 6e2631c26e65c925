package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import com.galvodex.calculatorplus.WebViewActivity;
import com.galvodex.calculatorplus.widget.DialogHelper;

import java.util.WeakHashMap;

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
                WeakHashMap<LifecycleOwner, DialogHelper> instances = DialogHelper.cache;
                ((Function0) target).invoke();
                return;
            }
            default: {
                int flags = WebViewActivity.DEFAULT_FLAG;
                Activity activity = (WebViewActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }

        }
    }
}
