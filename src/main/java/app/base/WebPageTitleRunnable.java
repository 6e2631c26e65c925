package app.base;

import android.webkit.WebView;

import com.galvodex.calculatorplus.WebViewActivity;
import com.galvodex.calculatorplus.databinding.ActivityWebViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WebPageTitleRunnable implements Runnable {
    public final int kind;
    public final WebViewActivity activity;
    public final WebView webView;

    public WebPageTitleRunnable(WebViewActivity webViewActivity, WebView webView, int i) {
        this.kind = i;
        this.activity = webViewActivity;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewActivity webViewActivity = this.activity;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                WebView webView = this.webView;
                ActivityWebViewBinding activityWebViewBinding = webViewActivity.binding;
                if (activityWebViewBinding != null) {
                    activityWebViewBinding.title.setText(webView.getTitle());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                WebViewActivity webViewActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(webViewActivity2, "this$0");
                WebView webView2 = this.webView;
                ActivityWebViewBinding activityWebViewBinding2 = webViewActivity2.binding;
                if (activityWebViewBinding2 != null) {
                    activityWebViewBinding2.title.setText(webView2.getTitle());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
