/*
 * Shows a web page from a URL or from inline HTML passed as intent extras. onCreate inflates the
 * binding and calls setUpWebView, which wires the close button, configures WebSettings, exposes
 * JsTranslator to page scripts as client, and installs clients that drive the progress bar and the
 * title. The pause, resume and destroy callbacks are forwarded to the WebView, each guarded
 * because binding stays null when setup threw. Any throwable during setup is logged and reported
 * in a dialog whose dismissal is handled by DialogDismissListener.
 */
package com.galvodex.calculatorplus;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseVBActivity;
import app.base.SslDialogClickListener;
import app.base.WebPageTitleRunnable;
import app.i18n.Strings;
import app.ui.DialogDismissListener;
import app.util.IntentHelper;
import app.util.LongClickAction;
import app.util.ViewExtKt;

import com.galvodex.calculatorplus.databinding.ActivityWebViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewActivity extends BaseVBActivity {
  /**
   * Assigned in onCreate; it stays null if inflation throws, which is why the lifecycle methods
   * check it first.
   */
  public ActivityWebViewBinding binding;
  /**
   * Taken from the intentTitle extra; while it is null, the page callbacks post a
   * WebPageTitleRunnable so the loaded page's own title can be used.
   */
  public String title;

  public static final class JsTranslator {
    @JavascriptInterface
    public final String translate(String str) {
      Intrinsics.checkNotNullParameter(str, "str");
      return Strings.translate(str);
    }
  }

  public static final class WebViewLauncher {
    /**
     * Puts the URL under intentTargetUrl, the extra setUpWebView loads; no intentTitle is set, so
     * pages opened this way take their title from the page.
     */
    public static void launch(Context context, String targetUrl) {
      Bundle bundle = new Bundle();
      bundle.putString("intentTargetUrl", targetUrl);
      IntentHelper.startActivityWithBundle(context, WebViewActivity.class, bundle, null, 12);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      ActivityWebViewBinding binding = ActivityWebViewBinding.inflate(getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      this.binding = binding;
      ConstraintLayout root = binding.rootView_;
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      setContentView(root);
      // Read before setUpWebView, which uses it both to fill the title view and to decide in the
      // page callbacks whether to copy the page title.
      this.title = getIntent().getStringExtra("intentTitle");
      setUpWebView();
    } catch (Throwable ex) {
      ex.printStackTrace();
      new AlertDialog.Builder(this).setMessage("WebView init failed").setPositiveButton("Close", null)
          .setOnDismissListener(new DialogDismissListener(1, this)).show();
    }
  }

  @Override
  public final void onDestroy() {
    ActivityWebViewBinding vb = this.binding;
    if (vb != null) {
      // The WebView stops loading, switches to about:blank and is destroyed, in that order, so
      // pending loads end before the view is freed; nothing may use it after destroy.
      vb.webView.stopLoading();
      vb.webView.loadUrl("about:blank");
      vb.webView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
    ActivityWebViewBinding vb = this.binding;
    if (vb != null) {
      // Pauses the WebView's own processing while the activity is in the background; onResume
      // below restarts it.
      vb.webView.onPause();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    ActivityWebViewBinding vb = this.binding;
    if (vb != null) {
      vb.webView.onResume();
    }
  }

  public final void setUpWebView() {
    ActivityWebViewBinding binding = this.binding;
    // Throws when binding is unset; in the shown flow this method runs only after onCreate has
    // assigned it.
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      ImageView imageView = binding.btnClose;
      Intrinsics.checkNotNullExpressionValue(imageView, "btnClose");

      // Local class so it can reach WebViewActivity.this; a click on the close button finishes the
      // activity.
      final class CloseClickHandler extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object p0) {
          View it = (View) p0;
          Intrinsics.checkNotNullParameter(it, "it");
          WebViewActivity.this.finish();
          return Unit.INSTANCE;
        }

        public CloseClickHandler() {
          super(1);
        }
      }

      ViewExtKt.setSafeClickListener(imageView, new CloseClickHandler());
      WebSettings webSettings = binding.webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(webSettings, "getSettings(...)");
      webSettings.setSupportZoom(false);
      webSettings.setDisplayZoomControls(false);
      webSettings.setBuiltInZoomControls(false);
      // Each JavaScript setting has its own try block, so a failure in one is logged and the
      // remaining configuration still runs.
      try {
        webSettings.setJavaScriptEnabled(true);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      try {
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
      webSettings.setAllowFileAccess(true);
      webSettings.setDomStorageEnabled(true);
      // Registered before any page is loaded below, because an added interface becomes visible to
      // pages only from the next load.
      binding.webView.addJavascriptInterface(new JsTranslator(), "client");
      // This plain client is replaced later in this method by one that updates the progress bar.
      binding.webView.setWebChromeClient(new WebChromeClient());

      WebViewClient webViewClient = new WebViewClient() {
        @Override
        public final void onPageFinished(WebView view, String str) {
          super.onPageFinished(view, str);
          ActivityWebViewBinding binding = WebViewActivity.this.binding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
          } else {
            binding.progress.setVisibility(View.GONE);
          }
          if (WebViewActivity.this.title == null && view != null && view.getTitle() != null) {
            WebViewActivity.this.runOnUiThread(new WebPageTitleRunnable(WebViewActivity.this, view, 1));
          }
        }

        @Override
        public final void onPageStarted(WebView view, String str, Bitmap favicon) {
          // Shows the progress bar when a load begins, and applies the same title check as
          // onPageFinished but with last argument 0.
          super.onPageStarted(view, str, favicon);
          ActivityWebViewBinding binding = WebViewActivity.this.binding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
          } else {
            binding.progress.setVisibility(View.VISIBLE);
          }
          if (WebViewActivity.this.title == null && view != null && view.getTitle() != null) {
            WebViewActivity.this.runOnUiThread(new WebPageTitleRunnable(WebViewActivity.this, view, 0));
          }
        }

        // Asks the user whether to load a page whose certificate is not trusted.
        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
          new AlertDialog.Builder(WebViewActivity.this).setMessage("The certificate of this page is not trusted.")
              .setPositiveButton("Continue", new SslDialogClickListener(handler, 0))
              .setNegativeButton("Cancel", new SslDialogClickListener(handler, 1)).show();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
          Uri uri = Uri.parse(url);
          if ("mailto".equals(uri.getScheme())) {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
            try {
              WebViewActivity.this.startActivity(Intent.createChooser(sendIntent, ""));
            } catch (ActivityNotFoundException ex) {
              ex.printStackTrace();
            }

            return true;
          }
          return false;
        }
      };

      binding.webView.setWebViewClient(webViewClient);
      binding.webView.setOnLongClickListener(new LongClickAction(2));

      WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
          // Each new progress value, from 0 to 100, is copied straight to the progress bar.
          Intrinsics.checkNotNullParameter(view, "view");
          super.onProgressChanged(view, newProgress);
          ActivityWebViewBinding binding = WebViewActivity.this.binding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
          } else {
            binding.progress.setProgress(newProgress);
          }
        }
      };

      binding.webView.setWebChromeClient(webChromeClient);
      // Both extras are checked independently; when both are present, the URL load starts first
      // and the inline HTML load is started after it.
      String targetUrl = getIntent().getStringExtra("intentTargetUrl");
      if (targetUrl != null) {
        binding.webView.loadUrl(targetUrl);
      }
      String targetContent = getIntent().getStringExtra("intentTargetContent");
      if (targetContent != null) {
        // The string is loaded as HTML content encoded in UTF-8 rather than as an address.
        binding.webView.loadData(targetContent, "text/html", "UTF-8");
      }
      // When there is no intent title, filling the title view is left to the page callbacks.
      if (this.title != null) {
        binding.title.setText(this.title);
      }
    }
  }
}
