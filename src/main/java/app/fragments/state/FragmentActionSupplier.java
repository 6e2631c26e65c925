package app.fragments.state;

import functions.Function0;
import internal.BoundCallable;

import runtime.Unit;

/**
 * Function0 adapter that calls update() on its receiver and returns Unit. The receiver must be a
 * MethodChooserCallback.
 */
public final class FragmentActionSupplier extends BoundCallable implements Function0 {
    public FragmentActionSupplier(Object receiver) {
        super(receiver);
    }

    @Override
    public final Object invoke() {
        ((MethodChooserCallback) this.receiver).update();
        return Unit.INSTANCE;
    }
}
