package app.compat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import I.e_2;
import I.f_2;

/**
 * Shared state used to make wrapper drawables that carry a tint list, a tint mode and an optional
 * inner state.
 */
public final class TintedDrawableState extends Drawable.ConstantState
{
    public Drawable.ConstantState delegateState;
    public int changingConfigurations;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    @Override
    public final int getChangingConfigurations() {
        // Own bits are ORed with the inner state's, e.g. own 0x1 and inner 0x4 give 0x5; a null
        // inner state adds nothing.
        int i = this.changingConfigurations;
        Drawable.ConstantState constantState = this.delegateState;
        return i | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public final Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        // Each new wrapper points back at this state, so copies share it.
        e_2 wrapperDrawable = new f_2();
        wrapperDrawable.f = this;
        Drawable.ConstantState constantState = this.delegateState;
        // Without an inner state the wrapper is returned with no inner drawable.
        if (constantState != null) {
            wrapperDrawable.b(constantState.newDrawable(resources));
        }
        f_2.e();
        return wrapperDrawable;
    }
}
