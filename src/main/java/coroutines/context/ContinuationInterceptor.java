/*
 * Declares two operations, one returning a DispatchedContinuation for a BaseContinuationImpl and
 * one taking a Continuation, plus its Key class.
 */
package coroutines.context;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlinx.coroutines.internal.DispatchedContinuation;

/**
 * PlusFoldOperation always places this element last in a combined context. Its only key is the
 * shared KEY instance.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {
    int UNDEFINED_INDEX = 0;

    DispatchedContinuation<?> updateThreadContext(BaseContinuationImpl continuation);

    void dispatchResume(Continuation<?> continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        /**
         * Created once when the class loads, so every caller shares one object.
         */
        public static final Key KEY = new Key();
    }
}
