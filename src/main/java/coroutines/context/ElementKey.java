/*
 * Key for an element type E that is a subtype of a base element type B. It keeps a cast function
 * and the outermost key of its base chain.
 */
package coroutines.context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> castOperator;
    public final CoroutineContext.Key<?> topKey;

    public ElementKey(final CoroutineContext.Key<B> baseKey,
                      final Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        // The raw Function1 cast stores safeCast with its parameter and result types narrowed to
        // those of the field.
        this.castOperator = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // a nested key shares the top key of its base key
        this.topKey = baseKey instanceof ElementKey ? ((ElementKey) baseKey).topKey : baseKey;
    }
}
