package exception;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class SuppressHelper {
    /**
     * Attaches exception to cause as suppressed through the looked-up method; does nothing if none
     * was found.
     */
    public void suppress(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Method method = SuppressMethodCache.addSuppressedMethod;
        if (method != null) {
            try {
                method.invoke(cause, new Object[]{exception});
            } catch (Throwable thrown) {
                // rethrow never returns; the throw only ends the branch for the compiler.
                // Reflection failures such as InvocationTargetException propagate unwrapped.
                throw rethrow(thrown);
            }
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class SuppressMethodCache {

        /**
         * Null when Throwable exposes no public addSuppressed taking one Throwable.
         */
        public static final Method addSuppressedMethod;

        static {
            Method method;
            // getMethods lists public methods only, including inherited ones.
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
                Method method2 = methods[i];
                if (Intrinsics.areEqual(method2.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method2.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // Only a single-parameter overload whose type is exactly Throwable qualifies.
                    Class<?> cls = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (Intrinsics.areEqual(cls, Throwable.class)) {
                        method = method2;
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = method;
            // looks up getSuppressed; the result is not kept
            int length2 = methods.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length2) {
                    break;
                } else if (Intrinsics.areEqual(methods[i2].getName(), "getSuppressed")) {
                    break;
                } else {
                    i2++;
                }
            }
        }
    }
}
