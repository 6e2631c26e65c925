package app.base;

import app.core.CommandDispatcher;
import app.core.NativeString;

import app.i18n.Strings;

import app.text.ErrorMessages;

import app.util.IntentHelper;
import app.util.ViewExtKt;

import wire.Codec;

import T1.StringsKt;

import K1.Intrinsics;

import y1.MapsKt;

import x1.Pair;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvodex.calculatorplus.databinding.FragmentOcrRespBinding;
import com.galvodex.calculatorplus.widget.LatexTextView;
import com.galvodex.calculatorplus.widget.RoundLayout;

public final class OcrResponseFragment extends BaseVBFragment<FragmentOcrRespBinding> {

    public String latex;
    public String requestId;
    public String errorType;
    public byte[] bitmapBytes;
    public boolean solving;

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.e(view, "view");
        String str = this.errorType;
        if (str != null && !StringsKt.N(str)) {
            String str1 = this.errorType;
            NativeString handle = Codec.request(13);
            String expected = handle.value();
            handle.release();
            if (Intrinsics.a(str1, expected)) {
                Context requireContext = O();
                byte[] bArr = this.bitmapBytes;
                IntentHelper.startGetTicketsActivity(this, requireContext, MapsKt.e(new Pair<>("bitmap", bArr != null ? BitmapFactory.decodeByteArray(bArr, 0, bArr.length) : null)));
                LatexTextView latexTextView2 = getBinding().ltv;
                Intrinsics.d(latexTextView2, "ltv");
                String str3 = this.latex;
                Intrinsics.b(str3);
                int defaultStyle = LatexTextView.defaultStyle;
                latexTextView2.setLatex(str3, false);
                CommandDispatcher.dispatch(128, null);
            } else {
                LinearLayout linearLayout = getBinding().llError;
                Intrinsics.d(linearLayout, "llError");
                ViewExtKt.show(linearLayout);
                ConstraintLayout constraintLayout = getBinding().llResult;
                Intrinsics.d(constraintLayout, "llResult");
                ViewExtKt.hide(constraintLayout);
                getBinding().tvError.setText(ErrorMessages.getMessage(this.errorType));
            }
        } else {
            LatexTextView latexTextView = getBinding().ltv;
            Intrinsics.d(latexTextView, "ltv");
            String str2 = this.latex;
            Intrinsics.b(str2);
            int defaultStyle = LatexTextView.defaultStyle;
            latexTextView.setLatex(str2, false);
            CommandDispatcher.dispatch(46, null);
        }
        ImageView imageView = getBinding().ivClose;
        Intrinsics.d(imageView, "ivClose");
        ViewExtKt.setSafeClickListener(imageView, new OcrClickListener(this, 0));
        RoundLayout roundLayout = getBinding().btnSolve;
        Intrinsics.d(roundLayout, "btnSolve");
        ViewExtKt.setSafeClickListener(roundLayout, new OcrClickListener(this, 1));
        getBinding().tvSolve.setText(Strings.translate("Solve"));
    }

    @Override
    public final void t(Bundle bundle) {
        super.t(bundle);
        Bundle bundle2 = this.h_4;
        if (bundle2 != null) {
            this.latex = bundle2.getString("Latex");
            this.requestId = bundle2.getString("RequestId");
            this.errorType = bundle2.getString("ErrorType");
            bundle2.getString("ErrorMsg");
            this.bitmapBytes = bundle2.getByteArray("bitmapBytes");
        }
    }
}
