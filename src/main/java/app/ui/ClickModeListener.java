/*
 * Click listener whose action depends on kind. Kind 0 treats the layout as a LatexImageView and
 * reloads its stored LaTeX. Any other kind treats it as a StepContainerLayoutV2 and runs its arrow
 * callback. The layout's real type must match kind, or the cast in onClick throws.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.galvodex.calculatorplus.widget.LatexImageView;
import com.galvodex.calculatorplus.widget.StepContainerLayoutV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickModeListener implements View.OnClickListener
{

    public final FrameLayout layout;

    public ClickModeListener(FrameLayout layout, final int kind) {
        this.kind = kind;
        this.layout = layout;
    }
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LatexImageView latexImageView = (LatexImageView) this.layout;
                Intrinsics.checkNotNullParameter(latexImageView, "this$0");
                String latex = latexImageView.latex;
                // A view whose LaTeX is still null has nothing to reload, so the click is ignored.
                if (latex != null) {
                    latexImageView.loadLatex(latex);
                    return;
                }
                break;
            }
            default: {
                StepContainerLayoutV2 stepContainer = (StepContainerLayoutV2) this.layout;
                Intrinsics.checkNotNullParameter(stepContainer, "this$0");
                Function0<Unit> arrowClickCallback = stepContainer.arrowClickCallback;
                // The callback is optional; without one the click does nothing.
                if (arrowClickCallback != null) {
                    arrowClickCallback.invoke();
                }
                break;
            }
        }
    }
}
