/*
 * Context with no elements: get gives null, minusKey and fold return what they were given, and
 * plus returns the other context, which makes it the identity for merging.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    /**
     * CoroutineContextPlusKt and PlusFoldOperation test for emptiness with ==, so they recognise
     * only this instance.
     */
    public static final EmptyCoroutineContext EMPTY = new EmptyCoroutineContext();

    @Override
    public final CoroutineContext minusKey(final Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final <R> R fold(final R initial, final Function2<? super R, ? super Element, ? extends R> action) {
        return initial;
    }

    @Override
    public final <E extends Element> E get(final Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
