package app.fragments.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function0 adapter that calls update() on its receiver and returns Unit. The receiver must be a
 * ImageLoadingView.
 */
public final class FragmentActionSupplier extends FunctionReferenceImpl implements Function0 {
    public FragmentActionSupplier(Object receiver) {
        super(0, receiver, ImageLoadingView.class, "update", "update()V", 0);
    }

    @Override
    public final Object invoke() {
        ((ImageLoadingView) this.receiver).update();
        return Unit.INSTANCE;
    }
}
