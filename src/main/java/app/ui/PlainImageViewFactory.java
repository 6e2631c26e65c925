/*
 * Zero-argument factory that builds ImageView instances on the stored Context wherever a Function0
 * is expected.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() returns a new plain ImageView.
 */
public final class PlainImageViewFactory extends Lambda implements Function0
{
    public final Context context;

    public PlainImageViewFactory(Context context) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return new ImageView(this.context);
    }
}
