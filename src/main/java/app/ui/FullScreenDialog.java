/*
 * Dialog that covers the whole screen, with its window stretched to full size and transparent
 * system bars. setContentView puts the given view, centred and with margins, inside a dimmed
 * FrameLayout that fills the window. Touches on that frame go to OutsideTouchListener, which reads
 * cancelOnOutsideTouch to decide whether a tap beside the content cancels the dialog.
 * setCanceledOnTouchOutside keeps that field in step with the dialog's own setting.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.galvodex.calculatorplus.R;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenDialog extends AppCompatDialog
{
    public final float dimAmount;
    /**
     * OutsideTouchListener reads this on every touch; it starts as true.
     */
    public boolean cancelOnOutsideTouch;

    /**
     * When wrapContent is true the content is only as wide as it needs to be instead of filling the
     * width.
     */
    public FullScreenDialog(Context context, boolean wrapContent) {
        super(context, R.style.FullScreenDialogTheme);
        this.wrapContent = wrapContent;
        // The request is made in the constructor, because Android needs window features requested
        // before content is set.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.cancelOnOutsideTouch = true;
        this.dimAmount = 0.7f;
    }
    public final boolean wrapContent;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        if (window != null) {
            // The window fills the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The system UI flag set depends on the API level and is applied to the decor view
            // below; API 26 and later also add the light navigation bar flag.
            int i = (Build.VERSION.SDK_INT >= 23) ? 9984 : 1792;
            int systemUiVisibility = i;
            if (Build.VERSION.SDK_INT >= 26) {
                systemUiVisibility = i | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            // This flag must be set for the bar colours to take effect; colour 0 makes both bars
            // fully transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(final boolean setCanceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        // The field is stored as well, because the frame that fills the window receives every
        // touch and OutsideTouchListener checks this field.
        this.cancelOnOutsideTouch = setCanceledOnTouchOutside;
    }

    @Override
    public void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final Resources resources = getContext().getResources();
        final int verticalMargin = resources.getDimensionPixelSize(R.dimen.dialog_margin_vertical);
        final int horizontalMargin = resources.getDimensionPixelSize(R.dimen.dialog_margin_horizontal);
        final Context context = getContext();
        final FrameLayout frameLayout = new FrameLayout(context);
        // The height is always WRAP_CONTENT.
        final int width = this.wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins from dimension resources keep a gap between the content and the screen edges on
        // all four sides.
        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(view, layoutParams);
        // One Rect is created here and reused by the listener on every touch.
        final Rect rect = new Rect();
        frameLayout.setOnTouchListener(new OutsideTouchListener(this, view, rect));
        final Resources colorResources = getContext().getResources();
        final Resources.Theme theme = getContext().getTheme();
        final int sdkInt = Build.VERSION.SDK_INT;
        // The getColor overload that takes a theme exists only from API 23, so older versions use
        // the one without it.
        final int color = sdkInt >= 23 ? colorResources.getColor(R.color.dialog_dim, theme) : colorResources.getColor(R.color.dialog_dim);
        final ColorDrawable background = new ColorDrawable(color);
        // With dimAmount 0.7, 255 * 0.7 = 178.5, which the int cast truncates to alpha 178.
        background.setAlpha((int)(255 * this.dimAmount));
        frameLayout.setBackground(background);
        super.setContentView(frameLayout);
        final Window window = this.getWindow();
        if (window != null) {
            final int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= 23) {
                // The light status bar flag is cleared on API 23 and later; all others are kept.
                window.getDecorView().setSystemUiVisibility(systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // Full-size layout is set again after super.setContentView so the window still fills
            // the screen with the frame in place.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
