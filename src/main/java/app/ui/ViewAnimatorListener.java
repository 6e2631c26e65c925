/*
 * Animator listener that reverses a direction field each time the animation repeats. Kind 0 flips
 * CameraLoadingView.mode, and any other kind flips CameraXCropView.animDirection. The view's real
 * type must match kind, or the cast fails. The start, end and cancel callbacks only null-check
 * their argument and do nothing else.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.view.View;

import com.galvodex.calculatorplus.widget.CameraLoadingView;
import com.galvodex.calculatorplus.widget.CameraXCropView;

public final class ViewAnimatorListener implements Animator.AnimatorListener
{

    public final View view;

    public ViewAnimatorListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
    public final int kind;

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((CameraLoadingView) view).mode *= -1;
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((CameraXCropView) view).animDirection *= -1;
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            }
        }
    }
}
