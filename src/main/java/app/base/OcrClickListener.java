package app.base;

import K1.Intrinsics;
import K1.Lambda;

import J1.Function1;

import U1.Builders;

import app.core.CommandDispatcher;

import android.view.View;
import android.widget.TextView;

import com.galvodex.calculatorplus.databinding.FragmentOcrRespBinding;
import com.galvodex.calculatorplus.widget.LoadingView;

import T1.StringsKt;

import app.util.ViewExtKt;

import x1.Unit;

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
                Intrinsics.e((View) view, "it");
                OcrResponseFragment fragment = this.fragment;
                if (!fragment.solving) {
                    fragment.N().onBackPressed();
                }
                return Unit.c;
            default:
                Intrinsics.e((View) view, "it");
                OcrResponseFragment fragment2 = this.fragment;
                if (!fragment2.solving) {
                    fragment2.solving = true;
                    TextView textView = ((FragmentOcrRespBinding) fragment2.getBinding()).tvSolve;
                    Intrinsics.d(textView, "tvSolve");
                    ViewExtKt.hide(textView);
                    LoadingView loadingView = ((FragmentOcrRespBinding) fragment2.getBinding()).lvSolve;
                    Intrinsics.d(loadingView, "lvSolve");
                    ViewExtKt.show(loadingView);
                    Builders.e(fragment2, new PerformSolveCoroutine(fragment2, null));
                }
                String str2 = fragment2.errorType;
                if (str2 == null || StringsKt.N(str2)) {
                    CommandDispatcher.dispatch(124, null);
                }
                return Unit.c;
        }
    }
}
