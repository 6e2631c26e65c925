/*
 * Fold step for CoroutineContextPlusKt.plus. It takes the accumulated context and one element,
 * removes any entry with the same key, and appends the element as a CombinedContext. A
 * continuation interceptor, if one is present, is kept as the last entry.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlusFoldOperation extends Lambda implements Function2 {
    /**
     * Shared, stateless instance. The 2 is the arity given to Lambda.
     */
    public static final PlusFoldOperation PLUS_FOLD = new PlusFoldOperation(2);

    @Override
    public final Object invoke(final Object acc, final Object element) {
        final CoroutineContext accContext = (CoroutineContext) acc;
        final CoroutineContext.Element added = (CoroutineContext.Element) element;
        Intrinsics.checkNotNullParameter(accContext, "acc");
        Intrinsics.checkNotNullParameter(added, "element");
        // Removing the key first makes the new element replace an older one with the same key
        // instead of sitting next to it.
        final CoroutineContext removed = accContext.minusKey(added.getKey());
        final EmptyCoroutineContext empty = EmptyCoroutineContext.EMPTY;
        CoroutineContext result;
        // If nothing is left, the element alone is the result. For example, folding a K-keyed
        // element into a context holding only another K-keyed element returns just the new one.
        if (removed == empty) {
            result = added;
        } else {
            // the interceptor is always moved to the end of the combined context
            final ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key.KEY;
            final ContinuationInterceptor interceptor = removed.get(interceptorKey);
            if (interceptor == null) {
                result = new CombinedContext(removed, added);
            } else {
                final CoroutineContext left = removed.minusKey(interceptorKey);
                // If the interceptor was the only other entry, the result is (added, interceptor).
                // For acc [A, I] plus B, left is A and the result is ((A, B), I).
                if (left == empty) {
                    result = new CombinedContext(added, interceptor);
                } else {
                    result = new CombinedContext(
                            new CombinedContext(left, added),
                            interceptor);
                }
            }
        }
        return result;
    }

    public PlusFoldOperation(int n) {
        super(n);
    }
}
