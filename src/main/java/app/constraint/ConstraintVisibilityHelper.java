/*
 * ConstraintHelper base that propagates to the views it references. It copies its own visibility
 * to each of them and adds its elevation to their translationZ. Each effect applies only when the
 * helper's XML names the matching attribute; init sets the flags. They are applied on attach, and
 * again through applyLayoutFeatures when visibility or elevation changes inside a
 * ConstraintLayout.
 */
package app.constraint;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public abstract class ConstraintVisibilityHelper extends ConstraintHelper {
    // No initializers: they would run after the superclass constructor's init and reset the flags.
    public boolean applyElevation;
    public boolean applyVisibility;

    @Override
    public final void applyLayoutFeaturesInConstraintSet(ConstraintLayout constraintLayout) {
        // Delegates so that applying a constraint set propagates visibility and elevation the same
        // way a direct change does.
        applyLayoutFeatures(constraintLayout);
    }

    @Override
    public final void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            // Only attributes actually written in the XML are counted, so a flag turns on when the
            // attribute is present, whatever its value.
            int N = array.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = array.getIndex(i);
                // android:visibility and android:elevation each enable their propagation
                if (attr == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    applyVisibility = true;
                } else if (attr == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    applyElevation = true;
                }
            }
            array.recycle();
        }
    }

    protected ConstraintVisibilityHelper() { super(null); }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout cl = (ConstraintLayout) parent;
                final int visibility = getVisibility();
                float elevation = getElevation();
                // mIds and mCount hold the inherited referenced ids; ids with no matching view in
                // the parent are skipped.
                for (int i = 0; i < mCount; i++) {
                    final View view = cl.getViewById(mIds[i]);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Added to the view's current translationZ, and only for positive
                        // elevation. Each attach adds it again: translationZ 2 with elevation 4
                        // becomes 6, then 10.
                        if (applyElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        // The new value is stored before applyLayoutFeatures() runs, so it sees the updated elevation.
        super.setElevation(elevation);

        ViewParent parent = getParent();
        // Without a parent the value is only stored; onAttachedToWindow applies it later.
        if (parent == null) return;
        if (parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The new value is stored before applyLayoutFeatures() runs, so it sees the updated visibility.
        super.setVisibility(visibility);

        ViewParent parent = getParent();
        if (parent == null) return;
        if (parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }
}
