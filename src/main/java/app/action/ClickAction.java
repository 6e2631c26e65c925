/*
 * Toggles a tutorial clip between playing and paused on each tap, reaching the VideoView through
 * the owner fragment's binding at the moment of the tap. Returning Unit.INSTANCE lets Kotlin code
 * pass it wherever a (View) -> Unit is expected.
 */
package app.action;

import android.view.View;
import android.widget.VideoView;

import app.base.TutorialFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a tutorial clip (kind 1, owner the TutorialFragment): pauses it while it plays, plays
 * it again while it is paused.
 */
public final class ClickAction implements Function1<View, Unit> {
    public final int kind;
    public final Object owner;

    public ClickAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke(View view) {
        // owner is cast on every tap, so it must be a TutorialFragment whose binding is already
        // set by then.
        VideoView videoView = ((TutorialFragment) owner).getBinding().videoView;
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        return Unit.INSTANCE;
    }
}
