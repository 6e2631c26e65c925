/*
 * Click listener that closes the dialog held by a DialogHelper and then runs an optional callback.
 * Both branches of the switch do the same steps in the same order, so kind makes no difference to
 * the result.
 */
package app.ui;

import android.view.View;

import com.galvodex.calculatorplus.widget.DialogHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener
{
    public final DialogHelper helper;

    public final Function0 callback;

    public DialogButtonListener(DialogHelper dialogHelper, Function0 callback, final int kind) {
        this.kind = kind;
        this.helper = dialogHelper;
        this.callback = callback;
    }
    public final int kind;

    @Override
    public final void onClick(View view) {
        Function0 callback = this.callback;
        DialogHelper helper = this.helper;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(helper, "this$0");
                // The callback runs only after dismissDialog has returned; a null callback just
                // skips that step.
                helper.dismissDialog();
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(helper, "this$0");
                helper.dismissDialog();
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }
}
