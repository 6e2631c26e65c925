package app.ui;

import android.view.View;

import com.galvodex.calculatorplus.widget.DialogHelper;

import java.util.WeakHashMap;

/**
 * Dismisses the dialog and then runs the optional callback, so the callback always runs after
 * dismissal.
 */
public final class DialogButtonListener implements View.OnClickListener
{

    public final DialogHelper helper;

    public final J1.a_2 callback;

    /**
     * kind picks the switch branch, but both branches run the same code.
     */
    public DialogButtonListener(DialogHelper dialogHelper, J1.a_2 callback, final int kind) {
        this.kind=kind;
        this.helper = dialogHelper;
        this.callback = callback;
    }
public final int kind;

    @Override
    public final void onClick(View view) {
        J1.a_2 callback = this.callback;
        DialogHelper helper = this.helper;
        switch (this.kind) {
            case 0: {
                WeakHashMap<androidx.lifecycle.k_2, DialogHelper> instances = DialogHelper.instances;
                K1.h_2.e(helper, "this$0");
                helper.dismissDialog();
                // A null callback means a click only dismisses.
                if (callback != null) {
                    callback.e();
                }
                return;
            }
            default: {
                WeakHashMap<androidx.lifecycle.k_2, DialogHelper> instances = DialogHelper.instances;
                K1.h_2.e(helper, "this$0");
                helper.dismissDialog();
                if (callback != null) {
                    callback.e();
                }
                return;
            }
        }



    }
}
