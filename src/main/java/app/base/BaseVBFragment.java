/*
 * Fragments get their view from the same reflective binding lookup that activities use, then a
 * one-argument onViewCreated hook to set the views up. runOnUi lets background work post back only
 * while an activity is attached.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import kotlin.jvm.functions.Function0;

/**
 * A tab or screen fragment whose view is the binding named by its type argument.
 * onViewCreated(View) is where a subclass sets the views up.
 */
public abstract class BaseVBFragment<VB extends ViewBinding> extends BaseFragment {
    private VB binding;

    public final VB getBinding() {
        return binding;
    }

    public abstract void onViewCreated(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is passed as the layout parent with attachToRoot false, because the fragment
        // manager adds the returned root itself.
        binding = BaseVBActivity.inflateBinding(this, inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hook runs after BaseFragment's own onViewCreated, with the same view.
        onViewCreated(view);
    }

    /**
     * Runs block on the main thread, or drops it once the fragment has left its activity.
     */
    public final void runOnUi(Function0<?> block) {
        FragmentActivity activity = getActivity();
        // The check happens at call time only; a block that was already handed to runOnUiThread
        // still runs if the fragment detaches afterwards.
        if (activity != null) {
            activity.runOnUiThread(block::invoke);
        }
    }
}
