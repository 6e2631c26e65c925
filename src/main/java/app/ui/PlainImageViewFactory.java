package app.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * Each call to e() returns a new plain ImageView.
 */
public final class PlainImageViewFactory extends K1.i_2 implements J1.a_2
{
    public final Context context;

    public PlainImageViewFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object e() {
        return new ImageView(this.context);
    }
}
