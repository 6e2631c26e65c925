/*
 * Runnable that copies a WebView's current page title into the title view of a WebViewActivity's
 * binding. Both kind values run the same code.
 */
package app.base;

import android.webkit.WebView;

import com.galvodex.calculatorplus.WebViewActivity;
import com.galvodex.calculatorplus.databinding.ActivityWebViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WebPageTitleRunnable implements Runnable {
    public final int kind;
    public final WebViewActivity activity;
    public final WebView webView;

    public WebPageTitleRunnable(WebViewActivity webViewActivity, WebView webView, int kind) {
        this.kind = kind;
        this.activity = webViewActivity;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityWebViewBinding binding = activity.binding;
                // binding is a late-initialised property, so a null value makes run throw
                // UninitializedPropertyAccessException instead of skipping the update. A null page
                // title sets empty text.
                if (binding != null) {
                    binding.title.setText(webView.getTitle());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // The call above always throws; this line only ends the branch under Java's
                    // flow rules.
                    throw null;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityWebViewBinding binding = activity.binding;
                if (binding != null) {
                    // Same steps as kind 0, so every kind value updates the title identically.
                    binding.title.setText(webView.getTitle());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
