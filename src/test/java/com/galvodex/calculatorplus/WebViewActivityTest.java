/*
 * Checks that the web screen asks the user before loading a page whose certificate fails. The test
 * gives the screen's WebViewClient an SSL error twice, with a handler that records each answer. It
 * taps Cancel the first time and Continue the second, and expects cancel and then proceed.
 */
package com.galvodex.calculatorplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void untrustedCertificateLoadsOnlyWhenTheUserContinues() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // The handler records which answer the dialog gave instead of acting on it.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        WebViewClient client = shadowOf(page.binding.webView).getWebViewClient();
        // Negative is pressed first, then positive, so the expected order is cancel and then
        // proceed.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // The SslError is null; the dialog is expected to come up whatever error is passed.
            client.onReceivedSslError(page.binding.webView, handler, null);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
            // Idling lets the button's click handler run before the next error is given.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("cancel", "proceed"), answers);
    }
}
