/*
 * Error screen that restores a crop rectangle, a bitmap and an error record through
 * PassDataManager. It shows the bitmap in loadingView, applying the rectangle when one was passed,
 * and displays the text Codec.requestText returns for the record's ErrorType. Both system bars opt
 * out of the light style, and onSaveInstanceState stores the same fields so a recreated screen
 * shows them again.
 */
package com.galvodex.calculatorplus;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import app.base.BaseVBActivity;
import screen.WindowUtils;

import com.galvodex.calculatorplus.databinding.ActivityWolframErrorBinding;

import kotlin.jvm.internal.Intrinsics;

import passdata.PassDataManager;
import passdata.PassField;

import wire.Codec;

public final class WolframErrorActivity extends BaseVBActivity<ActivityWolframErrorBinding> {
  public static final int INITIAL_FLAG = 0;

  @PassField private Rect rect;
  @PassField private Bitmap bitmap;
  @PassField private Codec.Address errInfo;

  @Override
  public final boolean useLightStatusBar() {
    return false;
  }

  @Override
  public final boolean useLightNavigationBar() {
    return false;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowUtils.setUp(this.getWindow());
    PassDataManager.restore(this, savedInstanceState);
    // The rectangle is applied only when present, but setBitmap always runs, so it receives null
    // when no bitmap was passed.
    if (this.rect != null) {
      this.getBinding().loadingView.setRect(this.rect);
    }
    this.getBinding().loadingView.setBitmap(this.bitmap);
    // A missing errInfo passes null to requestText instead of skipping the message.
    String errMsg = Codec.requestText(this.errInfo != null ? this.errInfo.ErrorType : null);
    this.getBinding().message.setText(errMsg);
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "outState");
    super.onSaveInstanceState(bundle);
    // Saves the @PassField values so PassDataManager.restore in onCreate finds them after
    // recreation.
    PassDataManager.save(this, bundle);
  }
}
