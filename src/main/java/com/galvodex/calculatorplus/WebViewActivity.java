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
  public static final int DEFAULT_FLAG = 0;
  public ActivityWebViewBinding binding;
  public String title;

  public static final class JsTranslator {
    @JavascriptInterface
    public final String translate(String str) {
      Intrinsics.checkNotNullParameter(str, "str");
      return Strings.translate(str);
    }
  }

  public static final class WebViewLauncher {
    public static void launch(Context context, String targetUrl) {
      Bundle bundle = new Bundle();
      int INSTANCE = WebViewActivity.DEFAULT_FLAG;
      String str = "intentTargetUrl";
      bundle.putString(str, (String) targetUrl);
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
      ConstraintLayout root2 = binding.rootView_;
      Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
      setContentView(root2);
      String stringExtra2 = getIntent().getStringExtra("intentTitle");
      this.title = stringExtra2;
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
      if (vb == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
        vb.webView.stopLoading();
      }
      ActivityWebViewBinding vb3 = this.binding;
      if (vb3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
        vb3.webView.loadUrl("about:blank");
      }
      ActivityWebViewBinding vb2 = this.binding;
      if (vb2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
        vb2.webView.destroy();
      }
    }
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
    ActivityWebViewBinding vb = this.binding;
    if (vb != null) {
      if (vb == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
        vb.webView.onPause();
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    ActivityWebViewBinding vb = this.binding;
    if (vb != null) {
      if (vb == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
        vb.webView.onResume();
      }
    }
  }

  public final void setUpWebView() {
    ActivityWebViewBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      ImageView imageView = binding.btnClose;
      Intrinsics.checkNotNullExpressionValue(imageView, "btnClose");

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
      ActivityWebViewBinding vb = this.binding;
      if (vb == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return;
      }
      WebSettings webSettings = vb.webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(webSettings, "getSettings(...)");
      webSettings.setSupportZoom(false);
      webSettings.setDisplayZoomControls(false);
      webSettings.setBuiltInZoomControls(false);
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
      webSettings.setCacheMode(-1);
      webSettings.setAllowFileAccess(true);
      webSettings.setDomStorageEnabled(true);
      ActivityWebViewBinding vb2 = this.binding;
      if (vb2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return;
      }
      JsTranslator jsTranslator = new JsTranslator();
      vb2.webView.addJavascriptInterface(jsTranslator, "client");
      ActivityWebViewBinding vb3 = this.binding;
      if (vb3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return;
      }
      WebChromeClient client = new WebChromeClient();
      vb3.webView.setWebChromeClient(client);
      ActivityWebViewBinding vb4 = this.binding;
      if (vb4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return;
      }

      WebViewClient webViewClient = new WebViewClient() {
        @Override
        public final void onPageFinished(WebView view, String str) {
          super.onPageFinished(view, str);
          ActivityWebViewBinding binding = WebViewActivity.this.binding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
          } else {
            binding.progress.setVisibility(8);
          }
          if (WebViewActivity.this.title == null && view != null && view.getTitle() != null) {
            WebViewActivity.this.runOnUiThread(new WebPageTitleRunnable(WebViewActivity.this, view, 1));
          }
        }

        @Override
        public final void onPageStarted(WebView view, String str, Bitmap favicon) {
          super.onPageStarted(view, str, favicon);
          ActivityWebViewBinding binding = WebViewActivity.this.binding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
          } else {
            binding.progress.setVisibility(0);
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
          Uri parse = Uri.parse(url);
          String scheme = parse.getScheme();
          if (scheme != null && scheme.hashCode() == -1081572750 && scheme.equals("mailto")) {
            Intent sendIntent = new Intent("android.intent.action.SENDTO", parse);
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

      vb4.webView.setWebViewClient(webViewClient);
      ActivityWebViewBinding binding2 = this.binding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return;
      }
      LongClickAction onLongClickListener = new LongClickAction(2);
      binding2.webView.setOnLongClickListener(onLongClickListener);
      ActivityWebViewBinding binding3 = this.binding;
      if (binding3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return;
      }
      
      WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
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
      

      binding3.webView.setWebChromeClient(webChromeClient);
      String stringExtra2 = getIntent().getStringExtra("intentTargetUrl");
      if (stringExtra2 != null) {
        ActivityWebViewBinding vb5 = this.binding;
        if (vb5 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
          vb5.webView.loadUrl(stringExtra2);
        }
      }
      String stringExtra3 = getIntent().getStringExtra("intentTargetContent");
      if (stringExtra3 != null) {
        ActivityWebViewBinding vb6 = this.binding;
        if (vb6 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
          vb6.webView.loadData(stringExtra3, "text/html", "UTF-8");
        }
      }
      String str2 = this.title;
      if (str2 != null) {
        ActivityWebViewBinding vb7 = this.binding;
        if (vb7 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
          vb7.title.setText(str2);
        }
      }
    }
  }
}
