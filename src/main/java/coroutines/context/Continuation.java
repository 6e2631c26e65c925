/*
 * Callback that carries a context and receives a result through resumeWith as a plain Object.
 */
package coroutines.context;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
