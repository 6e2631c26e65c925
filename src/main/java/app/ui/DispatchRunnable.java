/*
 * Runs deferred UI work chosen by kind. Kind 0 colours a LeftDrawableButton's text and drawable
 * tint by its enabled state, and kind 1 reports a StepContainerLayoutV2's expanded flag to its
 * changeCallback. Kind 2 runs a wrapped Function0, kind 3 calls CropActivity.updateBound, and kind
 * 4 fills ShareActivity's ticket label from a string read through NativeBridge. Any other kind
 * restarts a TutorialFragment's video and reschedules its progress runnable. The owner is cast per
 * kind, so callers must match kind to owner type.
 */
package app.ui;

import app.base.BaseVBActivity;
import app.base.TutorialFragment;
import app.camera.AppUtils;
import app.core.NativeBridge;
import app.core.NativeString;

import android.content.res.ColorStateList;
import android.os.Handler;

import androidx.core.widget.TextViewCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.i18n.Strings;

import com.galvodex.calculatorplus.CropActivity;
import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.ShareActivity;
import com.galvodex.calculatorplus.databinding.ActivityShareBinding;
import com.galvodex.calculatorplus.widget.LeftDrawableButton;
import com.galvodex.calculatorplus.widget.StepContainerLayoutV2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public DispatchRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kinds 5 and above all take the default branch.
        switch (this.kind) {
            case 0:
                LeftDrawableButton button = (LeftDrawableButton) this.owner;
                Intrinsics.checkNotNullParameter(button, "this$0");
                // The enabled state is read when run executes, not when the runnable is created.
                if (button.isEnabled()) {
                    int colorEnabled = button.getResources().getColor(R.color.colorAccent500);
                    button.setTextColor(colorEnabled);
                    // Text and compound drawables get the same colour, so the icon matches the
                    // label.
                    TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(colorEnabled));
                    return;
                }
                // The disabled state uses one constant for both text and tint.
                button.setTextColor(-6380621);
                TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(-6380621));
                return;
            case 1:
                StepContainerLayoutV2 layout = (StepContainerLayoutV2) this.owner;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                Function1 callback = layout.changeCallback;
                if (callback != null) {
                    // The expanded flag is read when run executes, so the callback sees the
                    // layout's state at that moment.
                    callback.invoke(Boolean.valueOf(layout.expanded));
                    return;
                }
                return;
            case 2:
                Function0 block = (Function0) this.owner;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                // Kind 2 only forwards to the block, and its result is discarded.
                block.invoke();
                return;
            case 3:
                CropActivity.updateBound((CropActivity) this.owner);
                return;
            case 4:
                BaseVBActivity activity = (ShareActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityShareBinding binding = (ActivityShareBinding) activity.getBinding();
                String title = Strings.translate("My Tickets:");
                // the ticket text is filled in by the native side and released afterwards
                NativeString nativeString = new NativeString();
                NativeBridge.readString(41, nativeString);
                String tickets = nativeString.value();
                // The value is taken before release is called, and release runs once on each pass.
                nativeString.release();
                // Title and ticket text are joined with no separator added.
                binding.tvTickets.setText(title + tickets);
                return;
            default:
                TutorialFragment fragment = (TutorialFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getBinding().videoView.invalidate();
                fragment.getBinding().videoView.start();
                Handler handler = fragment.handler;
                Runnable runnable = fragment.progressRunnable;
                // Removing before posting keeps at most one pending progressRunnable on this
                // handler, even if this branch runs repeatedly.
                handler.removeCallbacks(runnable);
                handler.post(runnable);
                // Logs the playback position just after start was called.
                AppUtils.logd("vvTT:onResumed:" + fragment.getBinding().videoView.getCurrentPosition());
                return;
        }
    }
}
