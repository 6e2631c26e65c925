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
    PassDataManager.INSTANCE.getClass();
    PassDataManager.restore(this, savedInstanceState);
    if (this.rect != null) {
      ((ActivityWolframErrorBinding) this.getBinding()).loadingView.setRect(this.rect);
    }
    ((ActivityWolframErrorBinding) this.getBinding()).loadingView.setBitmap(this.bitmap);
    ActivityWolframErrorBinding vb = ((ActivityWolframErrorBinding) this.getBinding());
    Codec.Address errInfo = this.errInfo;
    String errMsg = Codec.requestText(errInfo != null ? errInfo.ErrorType : null);
    vb.message.setText(errMsg);
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "outState");
    super.onSaveInstanceState(bundle);
    PassDataManager.INSTANCE.getClass();
    PassDataManager.save(this, bundle);
  }
}
