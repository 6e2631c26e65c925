/*
 * Prepared callback that links the ready MediaPlayer to its tutorial fragment. It sizes the
 * progress bar to the video duration in milliseconds, sets the video to loop, and saves the player
 * so progressRunnable can read its position.
 */
package app.base;

import android.media.MediaPlayer;

import app.camera.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialPreparedListener implements MediaPlayer.OnPreparedListener {
    public final TutorialFragment tutorial;

    public TutorialPreparedListener(TutorialFragment tutorialFragment) {
        this.tutorial = tutorialFragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        TutorialFragment tutorialFragment = this.tutorial;
        Intrinsics.checkNotNullParameter(tutorialFragment, "this$0");
        AppUtils.logd("vvTT:onPrepared:" + tutorialFragment.videoSrc);
        tutorialFragment.getBinding().progressBar.setMax(mediaPlayer.getDuration());
        mediaPlayer.setLooping(true);
        tutorialFragment.player = mediaPlayer;
        // Removing before posting keeps a single update loop running if onPrepared fires more than
        // once.
        tutorialFragment.handler.removeCallbacks(tutorialFragment.progressRunnable);
        tutorialFragment.handler.post(tutorialFragment.progressRunnable);
    }
}
