/*
 * Shows the outcome dialog for a result carried as text. A non-blank string means failure and
 * shows a retry dialog; a blank one shows a success dialog about earned tickets. Both dialogs are
 * built through DialogHelper for the given activity, and both pass the same listener on to their
 * action.
 */
package app.base;

import app.camera.AppUtils;

import app.i18n.Strings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.text.style.ForegroundColorSpan;

import com.galvodex.calculatorplus.CallbackInvoker;
import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.RetryShareAction;
import com.galvodex.calculatorplus.widget.DialogHelper;

public final class ShareResultRunnable implements Runnable {

    public final String text;
    public final BaseVBActivity activity;
    public final Function0 listener;

    public ShareResultRunnable(String str, BaseVBActivity solveController, Function0 function0) {
        this.text = str;
        this.activity = solveController;
        this.listener = function0;
    }

    @Override
    public final void run() {
        BaseVBActivity solveController = this.activity;
        Intrinsics.checkNotNullParameter(solveController, "$activity");
        String str = this.text;
        // A null text throws here, so callers must pass an empty string rather than null to signal
        // success.
        Intrinsics.checkNotNull(str);
        boolean z = false;
        if (!StringsKt.isBlank(str)) {
            z = true;
        }
        Function0 function0 = this.listener;
        if (z) {
            // The failure title uses a fixed colour int, while the success title takes its colour
            // from a resource.
            CharSequence buildStyledText = AppUtils.styleAll(Strings.translate("Uh oh!"), new ForegroundColorSpan(-11711155));
            String string = Strings.translate("Something went wrong");
            String string2 = Strings.translate("Let's Try Again");
            // The retry action wraps the activity and the listener and goes in the first action
            // slot; the success dialog leaves that slot null and puts a CallbackInvoker in the
            // next one.
            RetryShareAction retryShareAction = new RetryShareAction(solveController, function0);
            DialogHelper instance = DialogHelper.HelperFactory.getInstance(solveController);
            DialogHelper.showDialog(instance, buildStyledText, R.drawable.icon_risk, string, string2, retryShareAction, null, 480);
            return;
        }
        CharSequence buildStyledText2 = AppUtils.styleAll(Strings.translate("Success!"), new ForegroundColorSpan(solveController.getResources().getColor(R.color.btn_grey_3_inverse)));
        String string3 = Strings.translate("You have earned three tickets successfully.");
        String string4 = Strings.translate("Let's Check It");
        CallbackInvoker callbackInvoker = new CallbackInvoker(function0);
        DialogHelper instance2 = DialogHelper.HelperFactory.getInstance(solveController);
        DialogHelper.showDialog(instance2, buildStyledText2, R.drawable.icon_success, string3, string4, null, callbackInvoker, 432);
    }
}
