package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fold step used by plus: drop any element with the same key from the accumulator, then append the
 * new element.
 */
public final class PlusFoldOperation extends Lambda implements Function2 {
    public static final PlusFoldOperation PLUS_FOLD = new PlusFoldOperation(2);

    @Override
    public final Object invoke(final Object acc, final Object element) {
        CoroutineContext acc2 = (CoroutineContext) acc;
        final CoroutineContext.Element element2 = (CoroutineContext.Element) element;
        final CoroutineContext elementContext = element2;
        Intrinsics.checkNotNullParameter(acc2, "acc");
        Intrinsics.checkNotNullParameter(elementContext, "element");
        // Removing first keeps each key at most once, with the newer element replacing the older.
        final CoroutineContext minusKey = acc2.minusKey(element2.getKey());
        final EmptyCoroutineContext empty = EmptyCoroutineContext.EMPTY;
        CoroutineContext result;
        if (minusKey == empty) {
            result = element2;
        } else {
            // the continuation element is always moved to the end of the combined context
            final ContinuationElement.ContinuationElementKey interceptorKey =
                    ContinuationElement.ContinuationElementKey.KEY;
            final ContinuationElement interceptor = minusKey.get(interceptorKey);
            if (interceptor == null) {
                result = new CombinedContext(minusKey, element2);
            } else {
                final CoroutineContext minusKey2 = minusKey.minusKey(interceptorKey);
                // If the interceptor was the only other element, the result is the new element
                // followed by the interceptor.
                if (minusKey2 == empty) {
                    result = new CombinedContext(element2, interceptor);
                } else {
                    result = new CombinedContext(
                            new CombinedContext(minusKey2, element2),
                            interceptor);
                }
            }
        }
        return result;
    }

    /**
     * The 2 passed to Lambda matches the two parameters of invoke.
     */
    public PlusFoldOperation(int n) {
        super(n);
    }
}
