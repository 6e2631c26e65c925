/*
 * Adds or removes a full-window loading mask on an activity's decor view. One mask per activity is
 * kept in a static map, so repeated runs reuse the same inflated view. The mask's showing flag
 * makes each kind harmless to repeat: kind 0 while the mask is shown, or kind 1 while it is
 * hidden, does nothing.
 */
package app.base;

import android.view.ViewGroup;

import app.ui.LoadingMask;

import com.galvodex.calculatorplus.databinding.LayoutLoadingMaskBinding;

import java.util.WeakHashMap;

/**
 * Posted around the share reward's server call: kind 0 lays the activity's loading mask over its
 * window, kind 1 takes it off again.
 */
public final class ActivityUiRunnable implements Runnable {
    /**
     * Weak keys let a finished activity be collected instead of being kept alive by this static
     * map.
     */
    public static final WeakHashMap<BaseVBActivity, LoadingMask> masks = new WeakHashMap<>();
    public final BaseVBActivity activity;
    public final int kind;

    public ActivityUiRunnable(BaseVBActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LoadingMask mask = masks.get(activity);
        // Built lazily on the first run for an activity, whichever kind that run is.
        if (mask == null) {
            mask = new LoadingMask();
            mask.setActivity(activity);
            mask.binding = LayoutLoadingMaskBinding.inflate(activity.getLayoutInflater());
            masks.put(activity, mask);
        }
        if (kind == 0 && !mask.getShowing()) {
            mask.getDecorView().addView(mask.binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mask.setShowing(true);
        } else if (kind == 1 && mask.getShowing()) {
            mask.getDecorView().removeView(mask.binding.getRoot());
            mask.setShowing(false);
        }
    }
}
