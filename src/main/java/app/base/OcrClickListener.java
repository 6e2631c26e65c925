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

import com.galvodex.calculatorplus.databinding.FragmentOcrRespBinding;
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
                OcrResponseFragment fragment = this.fragment;
                if (!fragment.solving) {
                    fragment.requireActivity().onBackPressed();
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) view, "it");
                OcrResponseFragment fragment2 = this.fragment;
                if (!fragment2.solving) {
                    fragment2.solving = true;
                    TextView textView = ((FragmentOcrRespBinding) fragment2.getBinding()).tvSolve;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvSolve");
                    ViewExtKt.hide(textView);
                    LoadingView loadingView = ((FragmentOcrRespBinding) fragment2.getBinding()).lvSolve;
                    Intrinsics.checkNotNullExpressionValue(loadingView, "lvSolve");
                    ViewExtKt.show(loadingView);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> PerformSolveCoroutineKt.performSolve(fragment2, continuation));
                }
                String str2 = fragment2.errorType;
                if (str2 == null || StringsKt.isBlank(str2)) {
                    CommandDispatcher.dispatch(124, null);
                }
                return Unit.INSTANCE;
        }
    }
}
