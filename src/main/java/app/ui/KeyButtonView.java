/*
 * Base class for key buttons: it shows a ResourceKey's image and background in one ImageView and
 * sends clicks to the listener together with the key. Subclasses set the height by overriding
 * generateDefaultLayoutParams, which this constructor calls.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.DensityUtils;
import solve.ResourceKey;

import kotlin.jvm.internal.Intrinsics;

public abstract class KeyButtonView extends FrameLayout implements View.OnClickListener {
    public final ItemClickListener listener;
    public final ResourceKey key;

    public KeyButtonView(Context context, ResourceKey resourceKey, ItemClickListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(listener, "listener");
        // key must be assigned before generateDefaultLayoutParams runs below, because subclass
        // overrides read getKey() while this constructor is still running.
        this.key = resourceKey;
        this.listener = listener;
        LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.topMargin = DensityUtils.dpToPx(2.5f);
        layoutParams.bottomMargin = DensityUtils.dpToPx(2.5f);
        ImageView view = new ImageView(getContext());
        view.setImageResource(resourceKey.resId);
        view.setBackgroundResource(resourceKey.backgroundResId);
        view.setOnClickListener(this);
        addView(view, layoutParams);
    }

    public final ResourceKey getKey() {
        return this.key;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Clicks come from the inner ImageView, so view is that ImageView and not this frame.
        listener.onItemClick(view, this.key);
    }
}
