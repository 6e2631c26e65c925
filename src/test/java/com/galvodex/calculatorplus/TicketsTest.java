/*
 * Covers running out of solving tickets and earning three more by sharing, against the server that
 * SolverServerTest starts. spendAllTickets sends three solve commands straight through
 * CommandDispatcher to use up the balance that a fresh ShareActivity shows as 3. The share helper
 * drives the share chooser and, when a target is picked, fires the chooser's callback before
 * delivering the activity result. The first test runs the whole path: OCR, GetTicketsActivity,
 * sharing, the success dialog, and then the solve that was blocked. The other tests check that a
 * cancelled share earns nothing, that the success dialog closes by itself, and that a failed
 * reward request shows a retry dialog.
 */
package com.galvodex.calculatorplus;

import static app.core.SolverServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.base.OcrResponseFragment;
import app.core.CommandDispatcher;
import app.core.NativeBridge;
import app.core.SolverServerTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ru.noties.jlatexmath.JLatexMathInitProvider;

/** Out of tickets, and the share that earns three more, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketsTest {
    @Before
    public void setUp() throws Exception {
        SolverServerTest.startServer();
        Robolectric.setupContentProvider(JLatexMathInitProvider.class, "com.galvodex.calculatorplus.jlatexmathinitprovider");
    }

    /**
     * Each pass fills a new NativeBridge with a latex and a request id, dispatches command 4 on it
     * and ends the message. Three passes spend all three tickets.
     */
    private static void spendAllTickets() {
        for (int i = 0; i < 3; i++) {
            NativeBridge bridge = new NativeBridge();
            bridge.writeString("1+" + i);
            bridge.writeString("request");
            CommandDispatcher.dispatch(4, bridge);
            bridge.endMessage();
        }
    }

    /** Opens the chooser with the screen's share button; picked says whether a target is chosen before it returns. */
    private static void share(Activity screen, View button, int requestCode, boolean picked) throws Exception {
        button.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, chooser.requestCode);
        if (picked) {
            IntentSender callback = chooser.intent.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
            callback.sendIntent(screen, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("org.telegram.messenger", "Share")), null, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(screen).receiveResult(chooser.intent, picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    /**
     * Waits until the latest dialog exists and is showing, since the reward reply arrives off the
     * main thread.
     */
    private static Dialog dialogShowing() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String heading(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Opens the solver on the whole picture and builds the SolvingActivity from the intent
     * MainActivity started for a result, then waits for its OCR answer fragment.
     */
    private static OcrResponseFragment ocr(MainActivity main, Bitmap picture) throws InterruptedException {
        main.openSolver(picture, true, new Rect(0, 0, picture.getWidth(), picture.getHeight()));
        SolvingActivity solving = Robolectric.buildActivity(SolvingActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        await(() -> solving.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null);
        return (OcrResponseFragment) solving.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void outOfTicketsAChosenShareEarnsThreeAndTheSolveThenRuns() throws Exception {
        byte[] png = SolverServerTest.printed("12+30", "png");
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        spendAllTickets();
        OcrResponseFragment response = ocr(main, picture);
        assertEquals("12+30", response.getBinding().ltv.getText());
        // With no tickets left, the answer screen opens GetTicketsActivity for a result instead of
        // solving.
        ShadowActivity.IntentForResult opened = shadowOf(response.requireActivity()).getNextStartedActivityForResult();
        assertEquals(GetTicketsActivity.class.getName(), opened.intent.getComponent().getClassName());
        GetTicketsActivity tickets = Robolectric.buildActivity(GetTicketsActivity.class, opened.intent).setup().get();
        Bitmap shown = ((BitmapDrawable) tickets.getBinding().ticketImage.getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        assertEquals("Share us!", tickets.getBinding().ticketAction.getText().toString());

        share(tickets, tickets.getBinding().btnShare, 200, true);
        Dialog success = dialogShowing();
        assertEquals("Success!", heading(success));
        success.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the success dialog finishes the tickets screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(tickets).getResultCode());
        assertTrue(tickets.isFinishing());

        ShareActivity balance = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // 0 left after spending, plus the 3 earned by the share.
        assertEquals("My Tickets:3", balance.getBinding().tvTickets.getText().toString());
        // The loop body is empty; it only empties the queue of started activities so the next
        // check sees only what Solve starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens started so far (the chooser among them) are behind us
        }
        response.getBinding().btnSolve.performClick();
        await(() -> shadowOf(response.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(SolvedActivity.class.getName(), shadowOf(response.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAChosenShareEarnsAndTheSuccessDialogClosesAfterAMinute() throws Exception {
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("My Tickets:3", screen.getBinding().tvTickets.getText().toString());

        share(screen, screen.getBinding().btnShare, 100, false);
        Thread.sleep(1000); // the share button takes one click a second
        share(screen, screen.getBinding().btnShare, 100, true);
        Dialog success = dialogShowing();
        // 61 seconds of looper time passes the one minute after which the success dialog closes by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(success.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // 3 at the start plus 3 from the picked share; the cancelled share added nothing.
        assertEquals("My Tickets:6", screen.getBinding().tvTickets.getText().toString());
    }

    /** The reward asked through a proxy that answers 502, as when the server is down. */
    @Test
    public void aFailedRewardShowsTheRetryDialogWhichAsksAgain() throws Exception {
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Dialog failed;
        // The proxy is closed when the try block ends, so the retry after it reaches the real
        // server.
        try (AutoCloseable down = SolverServerTest.unreachable()) {
            share(screen, screen.getBinding().btnShare, 100, true);
            failed = dialogShowing();
        }
        assertEquals("Uh oh!", heading(failed));
        // A failed reward leaves the balance at 3.
        assertEquals("My Tickets:3", screen.getBinding().tvTickets.getText().toString());

        failed.findViewById(R.id.button).performClick();
        // Retry sends the reward request again and shows a new dialog in place of the failed one.
        await(() -> ShadowDialog.getLatestDialog() != failed);
        assertEquals("Success!", heading(ShadowDialog.getLatestDialog()));
    }
}
