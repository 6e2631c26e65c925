/*
 * Defines a keyed set of elements with lookup, removal and folding by key, and a plus that merges
 * two contexts. An Element is a context that holds only itself. ElementKt supplies its key
 * comparison, and CoroutineContextPlusKt merges by folding the right-hand context's elements into
 * the left one through PlusFoldOperation.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {
    CoroutineContext minusKey(Key<?> key);

    <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> action);

    <E extends Element> E get(Key<E> key);

    CoroutineContext plus(CoroutineContext context);

    final class CoroutineContextPlusKt {
        public static CoroutineContext plus(final CoroutineContext left, final CoroutineContext context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Adding EMPTY returns left as is. Otherwise each element of context is folded in,
            // starting from left, so a right-hand element replaces a left one with an equal key.
            return context != EmptyCoroutineContext.EMPTY
                    ? context.fold(left, PlusFoldOperation.PLUS_FOLD)
                    : left;
        }
    }

    interface Element extends CoroutineContext {
        final class ElementKt {
            public static <E extends Element> E getElement(Element element, final Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with areEqual, which uses equals, so the unchecked cast to E
                // happens only on a match.
                return !Intrinsics.areEqual(element.getKey(), key)
                        ? null
                        : (E) element;
            }

            public static CoroutineContext minusKey(final Element element, final Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                return Intrinsics.areEqual(element.getKey(), key)
                        ? EmptyCoroutineContext.EMPTY
                        : element;
            }
        }

        Key<?> getKey();
    }

    /**
     * Marker that links a key to the element type it looks up.
     */
    interface Key<E extends Element> {
    }
}
