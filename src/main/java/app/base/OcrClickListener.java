/*
 * Click handler for the OCR result screen's close and solve buttons, with kind choosing the
 * button. Both paths read state held on the fragment. Kind 0 goes back only while no solve is
 * running. Any other kind starts a solve once: it swaps the button label for a loading view and
 * launches performSolve in the fragment's lifecycle scope.
 */
package app.base;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core.CommandDispatcher;

import android.view.View;
import android.widget.TextView;

import com.galvodex.calculatorplus.widget.LoadingView;

import app.util.ViewExtKt;

public final class OcrClickListener extends Lambda implements Function1 {
    public final int kind;
    public final OcrResponseFragment fragment;

    public OcrClickListener(OcrResponseFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) view, "it");
                // The solving flag blocks going back while a solve is in flight.
                if (!fragment.solving) {
                    fragment.requireActivity().onBackPressed();
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) view, "it");
                if (!fragment.solving) {
                    // Setting the flag before launching keeps a second tap from starting another
                    // coroutine.
                    fragment.solving = true;
                    TextView textView = fragment.getBinding().tvSolve;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvSolve");
                    ViewExtKt.hide(textView);
                    LoadingView loadingView = fragment.getBinding().lvSolve;
                    Intrinsics.checkNotNullExpressionValue(loadingView, "lvSolve");
                    ViewExtKt.show(loadingView);
                    // The coroutine runs in the fragment's lifecycle scope, so it is cancelled
                    // when that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> PerformSolveCoroutineKt.performSolve(fragment, continuation));
                }
                // This dispatch runs on every solve tap, even one ignored because a solve is
                // already running, but only when errorType is null or blank.
                String errorType = fragment.errorType;
                if (errorType == null || StringsKt.isBlank(errorType)) {
                    CommandDispatcher.dispatch(124, null);
                }
                return Unit.INSTANCE;
        }
    }
}
