/*
 * Inflates the step item layout, whose root element is itself a StepContainerLayoutV2, and wraps
 * that root with no child lookups. Its getRoot returns the concrete container type, so callers
 * need no cast.
 */
package com.galvodex.calculatorplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.StepContainerLayoutV2;

import androidx.viewbinding.ViewBinding;

public final class ItemStepNewBinding implements ViewBinding {
  /**
   * Named root rather than rootView like the other bindings, and typed as the container class
   * instead of a generic layout.
   */
  @NonNull
  public final StepContainerLayoutV2 root;

  public ItemStepNewBinding(@NonNull StepContainerLayoutV2 rootView) {
    this.root = rootView;
  }

  /**
   * Overrides with a covariant return type, which the ViewBinding interface allows because
   * StepContainerLayoutV2 is a View.
   */
  @Override
  @NonNull
  public final StepContainerLayoutV2 getRoot() {
    return root;
  }

  @NonNull
  public static ItemStepNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false leaves attaching to the addView below; a true flag with a null parent throws a
    // NullPointerException there.
    View rootView = inflater.inflate(R.layout.item_step_new, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // With no children to look up, this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout's root element to be a StepContainerLayoutV2, or a
    // ClassCastException is thrown.
    return new ItemStepNewBinding((StepContainerLayoutV2) rootView);
  }
}
