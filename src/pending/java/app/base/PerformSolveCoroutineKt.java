// Placeholder until src/main/java/app/base/PerformSolveCoroutine.kt is in the build; delete it then.
package app.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PerformSolveCoroutineKt {
    public static Object performSolve(OcrResponseFragment fragment, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
