package com.galvodex.calculatorplus;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseVBActivity;
import app.i18n.Strings;

import com.galvodex.calculatorplus.databinding.ActivityStepSubBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import passdata.PassDataManager;
import passdata.PassField;

import com.galvodex.calculatorplus.widget.StepView;

public final class StepSubActivity extends BaseVBActivity<ActivityStepSubBinding> {
  @PassField private StepActivity.StepData passData;

  public final ArrayList observers = new ArrayList();

  public final StepActivity.StepAdapter adapter = 
      new StepActivity.StepAdapter(this, observers, ReturnFalseLambda.INSTANCE);

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    Object[] array;
    super.onCreate(savedInstanceState);
    PassDataManager.INSTANCE.getClass();
    PassDataManager.restore(this, savedInstanceState);
    StepActivity.StepData stepData = this.passData;
    if (stepData != null) {
      array = stepData.data;
    } else {
      array = null;
    }
    if (array == null) {
      finish();
      return;
    }
    List listList = ArraysKt.toList(array);
    StepActivity.StepAdapter stepAdapter = this.adapter;
    stepAdapter.setItems(listList);
    ActivityStepSubBinding activityStepSubBinding = ((ActivityStepSubBinding) getBinding());
    String localize = Strings.translate("More steps");
    activityStepSubBinding.stepText.setText(localize);
    ActivityStepSubBinding activityStepSubBinding1 = ((ActivityStepSubBinding) getBinding());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    activityStepSubBinding1.stepList.setLayoutManager(linearLayoutManager);
    ((ActivityStepSubBinding) getBinding()).stepList.setAdapter(stepAdapter);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ArrayList arrayList = this.observers;
    Iterator iterator = ((ArrayList) arrayList).iterator();
    while (true) {
      if (iterator.hasNext()) {
        Object next = iterator.next();
        WeakReference weakReference = (WeakReference) next;
        StepView object = (StepView) weakReference.get();
        if (object != null && !object.isReleased()) {
          object.release();
        }
      } else {
        arrayList.clear();
        return;
      }
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "outState");
    super.onSaveInstanceState(bundle);
    PassDataManager.INSTANCE.getClass();
    PassDataManager.save(this, bundle);
  }
}
