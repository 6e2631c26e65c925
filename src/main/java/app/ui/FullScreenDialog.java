package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog whose content is centred in a full-window frame over a dimmed background.
 */
public final class FullScreenDialog extends AppCompatDialog
{
    public final float dimAmount;
    public boolean cancelOnOutsideTouch;

    /**
     * When z is true the content is only as wide as it needs to be instead of filling the width.
     */
    public FullScreenDialog(Context context, boolean z) {
        super(context, 2131755406);
        this.wrapContent = z;
        getDelegate().requestWindowFeature(1);

            // Outside touches cancel by default; setCanceledOnTouchOutside keeps this flag in
            // sync.
            this.cancelOnOutsideTouch = true;


        // 0.7 becomes background alpha 178, since 255 * 0.7 = 178.5 is truncated.
        this.dimAmount = 0.7f;
    }
    public final boolean wrapContent;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            window.setLayout(-1, -1);
            // The flag set depends on the API level, with an extra bit added from API 26.
            int i = (Build.VERSION.SDK_INT >= 23) ? 9984 : 1792;
            int systemUiVisibility = i;
            if (Build.VERSION.SDK_INT >= 26) {
                systemUiVisibility = i | 16;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
        }
    }

    /**
     * The flag is stored here because OutsideTouchListener reads it rather than the framework
     * setting.
     */
    @Override
    public void setCanceledOnTouchOutside(final boolean setCanceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        this.cancelOnOutsideTouch = setCanceledOnTouchOutside;
    }

    @Override
    public void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final Resources resources = getContext().getResources();
        final int dimensionPixelSize = resources.getDimensionPixelSize(2131099793);
        final int dimensionPixelSize2 = resources.getDimensionPixelSize(2131099791);
        final Context context = getContext();
        final FrameLayout frameLayout = new FrameLayout(context);
        // -2 is WRAP_CONTENT and -1 MATCH_PARENT; the height is always WRAP_CONTENT.
        final int n = this.wrapContent ? -2 : -1;
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(n, -2);
        // The second dimension is used for left and right margins, the first for top and bottom.
        layoutParams.setMargins(dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize);
        // 17 is Gravity.CENTER.
        layoutParams.gravity = 17;
        frameLayout.addView(view, layoutParams);
        final Rect rect = new Rect();
        // The listener sits on the full-window frame, so touches in the dimmed area reach it.
        frameLayout.setOnTouchListener(new OutsideTouchListener(this, view, rect));
            final Resources colorResources = getContext().getResources();
            final Resources.Theme theme = getContext().getTheme();
            final int sdkInt = Build.VERSION.SDK_INT;
            // The colour is looked up with the theme from API 23 and through the older call below
            // that level.
            final int color = sdkInt >= 23 ? colorResources.getColor(2131034312, theme) : colorResources.getColor(2131034312);
            final ColorDrawable background = new ColorDrawable(color);
            background.setAlpha((int)(255 * this.dimAmount));
            frameLayout.setBackground(background);


        // Flags are adjusted after the content is set, and the layout is forced to full screen
        // again.
        super.setContentView(frameLayout);
        final Window window = this.getWindow();
        if (window != null) {
            final int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= 23) {
                // One bit is cleared on API 23 and later; all others are kept.
                window.getDecorView().setSystemUiVisibility(systemUiVisibility & 0xFFFFDFFF);
            }
            window.setLayout(-1, -1);
        }
    }
}
