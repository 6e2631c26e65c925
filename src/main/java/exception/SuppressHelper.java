/*
 * Attaches one throwable to another as a suppressed exception through reflection. A nested class
 * looks up Throwable's public addSuppressed(Throwable) method once, when it first loads, and
 * suppress invokes that cached Method on cause. If no such method was found, suppress does
 * nothing. Anything the reflective call throws is passed on as caught, without wrapping.
 */
package exception;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class SuppressHelper {
    /**
     * Both arguments must be non-null, or Intrinsics throws before any lookup happens; with no
     * cached method the call simply returns.
     */
    public void suppress(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Method method = SuppressMethodCache.addSuppressedMethod;
        if (method != null) {
            try {
                // invoke wraps anything addSuppressed itself throws in an
                // InvocationTargetException, and that wrapper is what rethrow passes on.
                method.invoke(cause, new Object[]{exception});
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static block runs once, on first access to addSuppressedMethod, so the method scan is
     * paid for only once per class loader.
     */
    public static final class SuppressMethodCache {

        public static final Method addSuppressedMethod;

        static {
            Method method;
            // getMethods returns public methods, inherited ones included; the loop keeps the first
            // one named addSuppressed whose single parameter type is exactly Throwable.
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            int length = methods.length;
            int i = 0;
            while (true) {
                method = null;
                if (i >= length) {
                    method = null;
                    break;
                }
                Method candidate = methods[i];
                if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = candidate.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // Overloads with zero or several parameters map to null, which never equals
                    // Throwable.class, so they are skipped.
                    Class<?> parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                        method = candidate;
                        break;
                    }
                }
                i++;
            }
            // Stays null when the loop ends without a match, which turns suppress into a no-op.
            addSuppressedMethod = method;
            // looks up getSuppressed; the result is not kept
            int j = 0;
            while (true) {
                if (j >= length) {
                    break;
                } else if (Intrinsics.areEqual(methods[j].getName(), "getSuppressed")) {
                    break;
                } else {
                    j++;
                }
            }
        }
    }
}
