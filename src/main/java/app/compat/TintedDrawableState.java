/*
 * Constant state that produces tinted wrapper drawables. Each newDrawable call asks the inner
 * constant state for a fresh drawable, wraps it with DrawableCompat, and applies this object's
 * tint list and mode. The public fields are filled in directly by whoever creates the state.
 */
package app.compat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class TintedDrawableState extends Drawable.ConstantState
{
    public Drawable.ConstantState delegateState;
    public int changingConfigurations;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    @Override
    public final int getChangingConfigurations() {
        int i = this.changingConfigurations;
        Drawable.ConstantState constantState = this.delegateState;
        // Returns the union of this state's own flags and the inner state's flags, e.g. 0x1 | 0x4
        // gives 0x5; with no inner state only the own flags count.
        return i | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public final Drawable newDrawable() {
        // Passing null resources builds the inner drawable without a Resources object.
        return newDrawable(null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        // Each new wrapper takes this state's tint, so copies share it.
        Drawable.ConstantState constantState = this.delegateState;
        // Without an inner state there is no inner drawable to wrap.
        if (constantState == null) {
            return null;
        }
        Drawable wrapperDrawable = DrawableCompat.wrap(constantState.newDrawable(resources));
        DrawableCompat.setTintList(wrapperDrawable, tintList);
        DrawableCompat.setTintMode(wrapperDrawable, tintMode);
        return wrapperDrawable;
    }
}
