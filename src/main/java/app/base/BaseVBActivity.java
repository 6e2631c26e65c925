/*
 * Gives each screen a view binding found by reflection on its declared type argument, and sets the
 * colours of the system-bar icons. onCreate inflates the binding through inflateBinding and sets
 * its root as the content view. It then reads the two useLight hooks into fields and applies them
 * with WindowInsetsControllerCompat. inflateBinding is shared with BaseVBFragment, which passes
 * its own container as the parent.
 */
package app.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's screens. A subclass that names its binding type (BaseVBActivity<XBinding>)
 * gets it inflated and set as the content view in onCreate; one that names none sets its own.
 * The status and navigation bars get dark icons unless a subclass turns them off.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * A screen sets this to receive a finished bitmap; CameraFragment installs one on MainActivity
     * that opens the solver.
     */
    public interface BitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public BitmapListener bitmapListener;
    /**
     * Snapshot of useLightStatusBar() taken in onCreate; true means dark icons, meant for a light
     * bar.
     */
    public boolean lightStatusBar;
    public boolean lightNavigationBar;
    private VB binding;

    public final VB getBinding() {
        return binding;
    }

    /**
     * Override to return false for light icons over a dark status bar; it is read once, in
     * onCreate.
     */
    public boolean useLightStatusBar() {
        return true;
    }

    public boolean useLightNavigationBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity passes no parent, so the binding is inflated detached and then attached by
        // setContentView.
        binding = inflateBinding(this, getLayoutInflater(), null);
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        lightStatusBar = useLightStatusBar();
        lightNavigationBar = useLightNavigationBar();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(lightStatusBar);
        controller.setAppearanceLightNavigationBars(lightNavigationBar);
    }

    /**
     * Inflates the binding class that owner's class names as its superclass's type argument, or
     * returns null when it names none.
     */
    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflateBinding(Object owner, LayoutInflater inflater, ViewGroup parent) {
        // Only the direct superclass is inspected. A class that extends a subclass which already
        // fixed VB sees a plain Class here and gets null, so it has no binding.
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        // Takes the first type argument, e.g. XBinding for BaseVBActivity<XBinding>; a type
        // variable or a generic type in that place fails the cast to Class.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with
            // attachToRoot false; the null receiver works because the method is static.
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // A missing inflate method, or an exception thrown inside it, comes out as
            // IllegalStateException naming the binding class.
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }
}
