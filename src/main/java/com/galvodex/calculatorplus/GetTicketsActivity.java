/*
 * Shows the screen offered when the user has no tickets left, with an optional bitmap, translated
 * texts and a share button. PassDataManager restores the bitmap after the base onCreate and saves
 * it again in onSaveInstanceState. Tapping share calls ShareHelper.shareText with request code 200
 * and dispatches command 129. When a result for 200 comes back while ShareActivity.shareInProgress
 * is set, the flag is cleared and startShareInBackground runs, and its callback closes the screen
 * with RESULT_OK.
 */
package com.galvodex.calculatorplus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.core.CommandDispatcher;

import app.i18n.Strings;

import passdata.PassField;
import passdata.PassDataManager;

import app.util.ViewExtKt;

import app.base.BaseVBActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.galvodex.calculatorplus.databinding.ActivityGetTicketsBinding;
import com.galvodex.calculatorplus.widget.RoundLayout;

public final class GetTicketsActivity extends BaseVBActivity<ActivityGetTicketsBinding> {
    @PassField
    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring after the base onCreate means bitmap is still null while that runs.
        PassDataManager.restore(this, savedInstanceState);

        // With no bitmap, the image view keeps whatever the layout gives it.
        if (bitmap != null) {
            getBinding().ticketImage.setImageBitmap(bitmap);
        }

        RoundLayout btnShare = getBinding().btnShare;
        Intrinsics.checkNotNullExpressionValue(btnShare, "btnShare");
        ViewExtKt.setSafeClickListener(btnShare, new Function1() {
            @Override
            public final Object invoke(Object it) {
                Intrinsics.checkNotNullParameter((View) it, "it");
                // Request code 200 is the one onActivityResult checks.
                ShareActivity.ShareHelper.shareText(GetTicketsActivity.this, 200);
                CommandDispatcher.dispatch(129, null);
                return Unit.INSTANCE;
            }
        });

        getBinding().ticketTitle.setText(Strings.translate("Get More Tickets"));
        getBinding().ticketAction.setText(Strings.translate("Share us!"));
        // The ticket counts are fixed in this text, not read from any state.
        getBinding().ticketSubtitle.setText(Strings.translate("You left 0 tickets for solving it. Don\u2019t worry, share us with friends, earn 3 more tickets and unlock it now!"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        PassDataManager.save(this, outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Reading and clearing the flag together means a second result for 200 does not start
            // a second background share.
            boolean shareInProgress = ShareActivity.shareInProgress;
            ShareActivity.shareInProgress = false;
            if (shareInProgress) {
                // The callback reports RESULT_OK and closes the screen. It runs only when the
                // share was still marked in progress.
                ShareActivity.ShareHelper.startShareInBackground(this, new Function0() {
                    @Override
                    public final Object invoke() {
                        setResult(RESULT_OK);
                        finish();
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }
}
