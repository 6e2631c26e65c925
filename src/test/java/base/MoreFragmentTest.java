/*
 * Clicks each row of the More tab inside MainActivity and checks the Intent that row starts.
 * Robolectric records started activities instead of running them, so click returns the recorded
 * Intent. For the terms and privacy rows, that Intent then builds WebViewActivity, whose title
 * must match the served page. The PageTitleWebView shadow reports each load as successful and
 * reads the title from the page fetched over HTTP, so showMoreTab makes sure the server is up. The
 * rows map as follows: feedbackItem opens terms, aboutItem opens privacy, cardLayout starts
 * ShareActivity and settingsItem starts TutorialActivity.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.core.SolverServerTest;

import com.galvodex.calculatorplus.MainActivity;
import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.ShareActivity;
import com.galvodex.calculatorplus.TutorialActivity;
import com.galvodex.calculatorplus.WebViewActivity;
import com.galvodex.calculatorplus.databinding.FragmentMoreBinding;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Each row of the More tab, clicked in MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MoreFragmentTest.PageTitleWebView.class)
public class MoreFragmentTest {
    /** A WebView whose pages load, titled by the <title> of the page it last loaded, fetched over HTTP. */
    @Implements(WebView.class)
    public static class PageTitleWebView extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            // Runs the client callbacks of a successful load, then records the URL through the
            // default shadow, so getLastLoadedUrl returns it.
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
        }

        @Implementation
        protected String getTitle() {
            // A real HTTP request for the last loaded URL, served by the local server.
            try (InputStream in = new URL(getLastLoadedUrl()).openStream()) {
                // Takes the first title on a single line, since "." does not match line breaks;
                // with no match the title is null.
                Matcher m = Pattern.compile("<title>(.*)</title>").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return m.find() ? m.group(1) : null;
            } catch (Exception e) {
                // Any fetch or read failure gives null, the same as a page without a title.
                return null;
            }
        }
    }

    private MainActivity main;
    private FragmentMoreBinding more;

    @Before
    public void showMoreTab() throws Exception {
        // Page titles are fetched from the server, so it must be listening before the activity is
        // built.
        SolverServerTest.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().tabBar.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        more = ((MoreFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_2")).getBinding();
    }

    private Intent click(View row) {
        row.performClick();
        // getNextStartedActivity removes the Intent from the recorded queue, so each click returns
        // its own.
        return shadowOf(main).getNextStartedActivity();
    }

    private String pageTitle(View row, String path) {
        Intent intent = click(row);
        // The page address reaches WebViewActivity in the "intentTargetUrl" extra.
        assertEquals(main.getString(R.string.server_url) + path, intent.getStringExtra("intentTargetUrl"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title view is read after the looper has run the load callbacks.
        return page.binding.title.getText().toString();
    }

    @Test
    public void termsAndPrivacyRowsShowTheServersPagesWithTheirTitles() {
        assertEquals("Terms of Use", pageTitle(more.feedbackItem, "/terms"));
        assertEquals("Privacy Policy", pageTitle(more.aboutItem, "/privacy"));
    }

    @Test
    public void shareRowOpensTheChooserWithTheAppsLink() {
        Intent chooser = click(more.shareItem);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.galvodex.calculatorplus"));
    }

    @Test
    public void cardAndTutorialRowsStartTheirScreens() {
        assertEquals(ShareActivity.class.getName(), click(more.cardLayout).getComponent().getClassName());
        assertEquals(TutorialActivity.class.getName(), click(more.settingsItem).getComponent().getClassName());
        assertFalse(more.versionText.getText().toString().isEmpty());
    }
}
