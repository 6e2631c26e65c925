/*
 * Screen that lists a nested set of solution steps handed over through PassDataManager. onCreate
 * restores passData and finishes at once when there is no array; otherwise it gives the array to a
 * StepAdapter shown in a vertical RecyclerView. The observers list is shared with that adapter,
 * and onDestroy releases every StepView still reachable from it.
 */
package com.galvodex.calculatorplus;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseVBActivity;
import app.i18n.Strings;

import com.galvodex.calculatorplus.databinding.ActivityStepSubBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import passdata.PassDataManager;
import passdata.PassField;

import com.galvodex.calculatorplus.widget.StepView;

public final class StepSubActivity extends BaseVBActivity<ActivityStepSubBinding> {
  /**
   * Filled by PassDataManager.restore from the launch bundle or saved state; it stays null when
   * neither supplied it.
   */
  @PassField private StepActivity.StepData passData;

  public final ArrayList<WeakReference<StepView>> observers = new ArrayList<>();

  public final StepActivity.StepAdapter adapter = 
      new StepActivity.StepAdapter(this, observers, ReturnFalseLambda.INSTANCE);

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PassDataManager.restore(this, savedInstanceState);
    // A missing passData and a null data array both end the activity before any views are bound.
    Object[] array = this.passData != null ? this.passData.data : null;
    if (array == null) {
      finish();
      return;
    }
    this.adapter.setItems(ArraysKt.toList(array));
    getBinding().stepText.setText(Strings.translate("More steps"));
    getBinding().stepList.setLayoutManager(new LinearLayoutManager(this));
    getBinding().stepList.setAdapter(this.adapter);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Entries whose view was already collected, or already released, are skipped, so release runs
    // at most once per view.
    for (WeakReference<StepView> ref : this.observers) {
      StepView view = ref.get();
      if (view != null && !view.isReleased()) {
        view.release();
      }
    }
    this.observers.clear();
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "outState");
    super.onSaveInstanceState(bundle);
    // Stores the @PassField values so restore in onCreate finds them again after recreation.
    PassDataManager.save(this, bundle);
  }
}
