/*
 * Touch listener on the dimmed frame of FullScreenDialog. When the dialog's cancelOnOutsideTouch
 * is set, it cancels the dialog if a press starts outside the content view's visible area.
 */
package app.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OutsideTouchListener implements View.OnTouchListener
{

    public final FullScreenDialog dialog;
    public final View content;
    public final Rect rect;

    public OutsideTouchListener(FullScreenDialog fullScreenDialog, View view, Rect rect) {
        this.dialog = fullScreenDialog;
        this.content = view;
        this.rect = rect;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(content, "$content");
        Intrinsics.checkNotNullParameter(rect, "$rect");
        if (dialog.cancelOnOutsideTouch) {
            // Only ACTION_DOWN is tested, so a gesture that starts inside the content and then
            // moves out never cancels.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                content.getGlobalVisibleRect(rect);
                if (!rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    dialog.cancel();
                    // Returning true consumes the press that cancelled; any other touch returns
                    // false and goes on to other handlers.
                    return true;
                }
            }
        }
        return false;
    }
}
