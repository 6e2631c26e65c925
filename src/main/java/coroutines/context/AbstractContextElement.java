/*
 * Base class for a context element that acts as a one-entry context holding only itself. It stores
 * its key. get and minusKey hand off to ElementKt to compare keys, and plus hands off to
 * CoroutineContextPlusKt.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    public AbstractContextElement(final CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(final R initial, final Function2<? super R, ? super CoroutineContext.Element, ? extends R> action) {
        Intrinsics.checkNotNullParameter(action, "operation");
        // A lone element is the only entry to visit, so the result is action(initial, this).
        return action.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(final CoroutineContext.Key<E> key) {
        // Returns this element when key equals its own key, otherwise null.
        return ElementKt.getElement(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(final CoroutineContext.Key<?> key) {
        // Removing its own key gives EMPTY. Any other key leaves the element unchanged.
        return ElementKt.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(final CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContext.CoroutineContextPlusKt.plus(this, context);
    }
}
