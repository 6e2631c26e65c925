/*
 * A left-nested chain of context elements. fold visits left before element, and get checks element
 * first, so the rightmost element for a key wins. minusKey drops the first element matching the
 * key and rebuilds only the nodes above it.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

/**
 * A context of left followed by one element; PlusFoldOperation builds these.
 */
public final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final Element element;

    public CombinedContext(final CoroutineContext left, final Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public CoroutineContext minusKey(final Key<?> key) {
        if (element.get(key) != null) {
            return left;
        }
        final CoroutineContext newLeft = left.minusKey(key);
        // An unchanged left means the key was absent, so this same object is returned.
        if (newLeft == left) {
            return this;
        }
        // When removal empties left, element is returned alone rather than wrapped with an empty
        // left.
        return newLeft == EmptyCoroutineContext.EMPTY ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public <R> R fold(final R initial, final Function2<? super R, ? super Element, ? extends R> action) {
        return action.invoke(left.fold(initial, action), element);
    }

    @Override
    public <E extends Element> E get(final Key<E> key) {
        final E found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public CoroutineContext plus(final CoroutineContext context) {
        return CoroutineContextPlusKt.plus(this, context);
    }
}
