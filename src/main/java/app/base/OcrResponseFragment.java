/*
 * Fragment that shows an OCR result taken from its arguments: either the recognized LaTeX with a
 * solve button, or an error panel. onCreate copies the argument bundle into public fields.
 * onViewCreated reads those fields to pick a layout and attach listeners, and OcrClickListener
 * later reads errorType and reads and sets solving. Latex must be present whenever there is no
 * error, or when the error matches the coded value, because both of those paths force it non-null.
 */
package app.base;

import app.core.CommandDispatcher;
import app.core.NativeString;

import app.i18n.Strings;

import app.util.IntentHelper;
import app.util.ViewExtKt;

import wire.Codec;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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

    /**
     * These fields are filled from arguments in onCreate and stay null when the bundle or the key
     * is missing.
     */
    public String latex;
    public String requestId;
    public String errorType;
    public byte[] bitmapBytes;
    /**
     * Set to true by the solve listener once a solve starts; nothing here clears it.
     */
    public boolean solving;

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        String str = this.errorType;
        // An errorType that is null, empty or only whitespace counts as no error and takes the
        // else branch.
        if (str != null && !StringsKt.isBlank(str)) {
            String str1 = this.errorType;
            NativeString handle = Codec.request(13);
            // The value is copied out before release is called, and the comparison uses only that
            // copy.
            String expected = handle.value();
            handle.release();
            // On a match, the ticket screen opens with the decoded bitmap, or a null map value if
            // no bytes were passed, and the LaTeX still renders in this view.
            if (Intrinsics.areEqual(str1, expected)) {
                Context requireContext = requireContext();
                byte[] bArr = this.bitmapBytes;
                IntentHelper.startGetTicketsActivity(this, requireContext, MapsKt.mapOf(new Pair<>("bitmap", bArr != null ? BitmapFactory.decodeByteArray(bArr, 0, bArr.length) : null)));
                LatexTextView latexTextView2 = getBinding().ltv;
                Intrinsics.checkNotNullExpressionValue(latexTextView2, "ltv");
                String str3 = this.latex;
                // This throws if Latex was missing from the arguments.
                Intrinsics.checkNotNull(str3);
                latexTextView2.setLatex(str3, false);
                CommandDispatcher.dispatch(128, null);
            } else {
                // Any other error shows the error panel, hides the result area and sets a message
                // derived from errorType.
                LinearLayout linearLayout = getBinding().llError;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "llError");
                ViewExtKt.show(linearLayout);
                ConstraintLayout constraintLayout = getBinding().llResult;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "llResult");
                ViewExtKt.hide(constraintLayout);
                getBinding().tvError.setText(Codec.requestText(this.errorType));
            }
        } else {
            LatexTextView latexTextView = getBinding().ltv;
            Intrinsics.checkNotNullExpressionValue(latexTextView, "ltv");
            String str2 = this.latex;
            Intrinsics.checkNotNull(str2);
            latexTextView.setLatex(str2, false);
            CommandDispatcher.dispatch(46, null);
        }
        // Both listeners are attached on every path, so close and solve work even while the error
        // panel is showing.
        ImageView imageView = getBinding().ivClose;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivClose");
        ViewExtKt.setSafeClickListener(imageView, new OcrClickListener(this, 0));
        RoundLayout roundLayout = getBinding().btnSolve;
        Intrinsics.checkNotNullExpressionValue(roundLayout, "btnSolve");
        ViewExtKt.setSafeClickListener(roundLayout, new OcrClickListener(this, 1));
        getBinding().tvSolve.setText(Strings.translate("Solve"));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            this.latex = bundle2.getString("Latex");
            this.requestId = bundle2.getString("RequestId");
            this.errorType = bundle2.getString("ErrorType");
            // ErrorMsg is read and discarded; only ErrorType drives the error text.
            bundle2.getString("ErrorMsg");
            this.bitmapBytes = bundle2.getByteArray("bitmapBytes");
        }
    }
}
