/*
 * Walks the three tutorial tabs and checks that each page plays its own clip under the caption it
 * belongs to. Selecting a tab must move the pager and the caption. Each page's fragment is looked
 * up by the pager's tag, and its videoSrc must name a raw resource tutor_1 to tutor_3 that exists.
 * Each clip must be playing when its page is shown, and a tap on the clip must pause it.
 */
package com.galvodex.calculatorplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.VideoView;

import app.base.TutorialFragment;

import com.galvodex.calculatorplus.databinding.ActivityTutorialBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    @Test
    public void threePagesEachPlayItsClipUnderItsCaption() throws Exception {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ActivityTutorialBinding binding = tutorial.getBinding();
        String[] captions = {"Crop one math question only.", "Solve the math question with a snap.", "Get the answer and steps."};
        assertEquals(3, binding.tutorialTabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            binding.tutorialTabs.getTabAt(i).select();
            // Two seconds of looper time lets the pager's scroll to the selected page finish
            // before it is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(i, binding.tutorialPager.getCurrentItem());
            assertEquals(captions[i], binding.tutorialText.getText().toString());

            // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which is the
            // position here.
            TutorialFragment page = (TutorialFragment) tutorial.getSupportFragmentManager().findFragmentByTag("f" + i);
            Uri clip = Uri.parse(page.videoSrc);
            assertEquals("tutor_" + (i + 1), clip.getLastPathSegment());
            // getIdentifier returns 0 when no raw resource has that name.
            assertNotEquals(0, tutorial.getResources().getIdentifier(clip.getLastPathSegment(), "raw", tutorial.getPackageName()));
            VideoView video = page.getBinding().videoView;
            assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
            // A tap on the clip's frame must pause a playing video.
            page.getBinding().clipFrameLayout.performClick();
            assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        }
    }
}
