/*
 * Fragment that plays a tutorial video from a URI in its arguments and mirrors the playback
 * position on a progress bar. onCreate reads videoSrc. onViewCreated gives it to the VideoView and
 * registers TutorialPreparedListener, which stores the MediaPlayer in player and starts
 * progressRunnable on the handler. The video pauses in onPause and stops in onDestroyView.
 * onResume posts a DispatchRunnable after one second.
 */
package app.base;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.action.ClickAction;

import app.ui.DispatchRunnable;

import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import com.galvodex.calculatorplus.databinding.FragmentTutorialBinding;
import com.galvodex.calculatorplus.widget.ClipFrameLayout;

public final class TutorialFragment extends BaseVBFragment<FragmentTutorialBinding> {

    public String videoSrc;
    public MediaPlayer player;
    /**
     * Bound to the main looper, so progress updates run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Updates the progress bar about every frame while the video plays
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public final void run() {
            TutorialFragment tutorialFragment = TutorialFragment.this;
            MediaPlayer mediaPlayer = tutorialFragment.player;
            // Nothing happens until onPrepared has stored a player.
            if (mediaPlayer != null) {
                try {
                    // The loop reposts itself only while the video is playing; once it stops,
                    // updates end until something posts this runnable again.
                    if (tutorialFragment.getBinding().videoView.isPlaying()) {
                        tutorialFragment.getBinding().progressBar.setProgress(mediaPlayer.getCurrentPosition());
                        tutorialFragment.handler.postDelayed(this, 16L);
                    }
                } catch (IllegalStateException e) {
                    // MediaPlayer calls throw IllegalStateException in some player states; the
                    // error is logged and the loop stops without reposting.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.videoSrc = arguments != null ? arguments.getString("videoSrc") : null;
        if (arguments != null) {
            // The text argument is read and discarded.
            arguments.getString("text");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        getBinding().videoView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getBinding().videoView.postDelayed(new DispatchRunnable(5, this), 1000L);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getBinding().videoView.stopPlayback();
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getBinding().videoView.setVideoURI(Uri.parse(this.videoSrc));
        getBinding().videoView.seekTo(1);
        getBinding().videoView.setOnPreparedListener(new TutorialPreparedListener(this));
        ClipFrameLayout clipFrameLayout = getBinding().clipFrameLayout;
        Intrinsics.checkNotNullExpressionValue(clipFrameLayout, "flTutorial");
        ViewExtKt.setSafeClickListener(clipFrameLayout, new ClickAction(1, this));
    }
}
