/*
 * Subclasses the AndroidX API 26 typeface helper so that it reaches Typeface's hidden
 * createFromFamiliesWithDefault through the four-argument form, which takes an array of the font
 * family class, a fallback family name and two ints. The lookup override supplies the Method, and
 * createFromFamiliesWithDefault invokes it with one family.
 */
package app.typeface;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCompatApi28Impl extends TypefaceCompatApi26Impl {
    @Override // androidx.core.graphics.TypefaceCompatApi26Impl
    public final Typeface createFromFamiliesWithDefault(Object obj) {
        try {
            Object newInstance = Array.newInstance(this.mFontFamily, 1);
            Array.set(newInstance, 0, obj);
            // Static method, so the receiver is null; the family is wrapped in a one-element array
            // of the family class, with "sans-serif" as the fallback name.
            return (Typeface) this.mCreateFromFamiliesWithDefault.invoke(null, newInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Checked reflection failures are rethrown unchecked, so callers see a
            // RuntimeException rather than a null Typeface.
            throw new RuntimeException(e);
        }
    }

    @Override // androidx.core.graphics.TypefaceCompatApi26Impl
    public final Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> cls) throws NoSuchMethodException {
        // Array.newInstance(cls, 1).getClass() yields the array type cls[], the exact parameter
        // type the lookup needs; setAccessible is needed because the method is not public.
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
