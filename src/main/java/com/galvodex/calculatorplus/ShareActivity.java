/*
 * Shows a share screen whose button opens the system share sheet with a fixed text message under
 * request code 100. When a result with code 100 arrives and shareInProgress was set, the flag is
 * cleared and ShareHelper.startShareInBackground runs on a new thread. Its callback sets RESULT_OK
 * and posts DispatchRunnable to the UI thread. ShareHelper keeps no state of its own;
 * shareInProgress is static, so every instance of the screen reads and writes the same flag.
 */
package com.galvodex.calculatorplus;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import app.base.BaseVBActivity;

import app.camera.AppUtils;

import app.camera.CameraRunnable;

import app.core.CommandDispatcher;

import app.i18n.Strings;

import app.ui.DispatchRunnable;

import app.util.ViewExtKt;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.galvodex.calculatorplus.databinding.ActivityShareBinding;
import com.galvodex.calculatorplus.receiver.MyBroadcastReceiver;
import com.galvodex.calculatorplus.widget.RoundLayout;

public final class ShareActivity extends BaseVBActivity<ActivityShareBinding> {
    /**
     * Static, so it outlives any single ShareActivity instance and is shared across them.
     */
    public static boolean shareInProgress;

    static {
        // Builds a list of social app package names; the result is not kept
        CollectionsKt.listOf(new String[]{"com.facebook.katana", "com.facebook.lite", "com.instagram.android", "com.facebook.orca",
                "com.facebook.mlite", "com.whatsapp", "com.whatsapp.w4b", "org.telegram.messenger"});
    }

    public static final class ShareHelper {
        public static void startShareInBackground(BaseVBActivity activity, Function0 callback) {
            Intrinsics.checkNotNullParameter(activity, "activity");

            // Each call creates a fresh thread, so repeated calls run side by side rather than
            // queuing.
            new Thread(new CameraRunnable(4, activity, callback), "55fvusxvw4-thread").start();
        }

        public static void shareText(Activity context, int requestCode) {
            Intrinsics.checkNotNullParameter(context, "context");

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareText = "Calculator Plus - Math Solver https://play.google.com/store/apps/details?id=com.galvodex.calculatorplus";
            intent.putExtra(Intent.EXTRA_TEXT, shareText);

            try {
                Intent chooser;
                // A positive request code attaches an IntentSender, so MyBroadcastReceiver is told
                // which target the user picked; 0 or less gets a plain chooser.
                if (requestCode > 0) {
                    Intent receiverIntent = new Intent(context, MyBroadcastReceiver.class);
                    // FLAG_MUTABLE lets the system fill in the chosen target, and
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that
                    // has the same request code.
                    int flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, receiverIntent, flags);
                    IntentSender sender = pendingIntent.getIntentSender();
                    chooser = Intent.createChooser(intent, null, sender);
                } else {
                    chooser = Intent.createChooser(intent, null);
                }
                // Android delivers no result for a negative request code; the 100 used by the
                // button comes back through onActivityResult.
                context.startActivityForResult(chooser, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RoundLayout btnShare = getBinding().btnShare;
        Intrinsics.checkNotNullExpressionValue(btnShare, "btnShare");
        ViewExtKt.setSafeClickListener(btnShare, new Function1() {
            @Override
            public Object invoke(Object it) {
                Intrinsics.checkNotNullParameter((View) it, "it");

                CommandDispatcher.dispatch(127, null);

                ShareHelper.shareText(ShareActivity.this, 100);

                return Unit.INSTANCE;
            }
        });

        String subtitle = Strings.translate("Share us with a friend or on social media, and earn 3 tickets every time for solving questions.");
        String highlight = Strings.translate("earn 3 tickets");
        // The sentence and the phrase are translated separately, so the accent colour depends on
        // the translated phrase being found inside the translated sentence.
        getBinding().shareSubtitle.setText(AppUtils.styleFirstMatch(subtitle, highlight, new ForegroundColorSpan(getResources().getColor(R.color.accent))));

        String body = Strings.translate("You can share us with more friends and get more!");
        String getMore = Strings.translate("get more");
        getBinding().shareBody.setText(AppUtils.styleFirstMatch(body, getMore, new ForegroundColorSpan(getResources().getColor(R.color.accent))));

        getBinding().shareTitle.setText(Strings.translate("Share"));

        getBinding().toolbar.tvTitle.setText(Strings.translate("Share us!"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // The flag is copied and then cleared before any work starts, so a repeated result
            // with code 100 cannot start the background work a second time.
            boolean wasInProgress = shareInProgress;
            shareInProgress = false;

            if (wasInProgress) {
                Function0 callback = new Function0() {
                    @Override
                    public Object invoke() {
                        // RESULT_OK goes back to whichever screen opened this one.
                        ShareActivity.this.setResult(RESULT_OK);
                        // runOnUiThread moves the runnable onto the main thread when the callback
                        // is invoked from another thread, and runs it at once when already on the
                        // main thread.
                        ShareActivity.this.runOnUiThread(new DispatchRunnable(4, ShareActivity.this));
                        return Unit.INSTANCE;
                    }
                };
                ShareHelper.startShareInBackground(this, callback);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same DispatchRunnable runs on every resume, including the one after the share sheet
        // closes.
        runOnUiThread(new DispatchRunnable(4, this));
    }
}
