/*
 * Runs the server-backed commands (34, 4, 5, 6 and 41) through CommandDispatcher against an HTTP
 * server on the port given by R.string.server_url. If nothing is listening there, that server is
 * launched from stubs/SolverServer.java. Before each test the device gets a random ANDROID_ID, so
 * the count reported by command 41 starts afresh on the server. Each helper writes a request into
 * a NativeBridge, dispatches it, reads the reply field by field in exactly the order it was
 * written, and ends with endMessage. The public static helpers are shared with other test classes.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import app.typeface.StringFormat;

import com.galvodex.calculatorplus.R;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wire.Codec;

/** The server commands through the app's client, against stubs/SolverServer.java (started here if it isn't up). */
@RunWith(RobolectricTestRunner.class)
public class SolverServerTest {
    /**
     * Set only when this JVM launched the process; if the port was already listening it stays
     * null, and stopServer leaves that server running.
     */
    private static Process server;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    /** Gives this device a fresh id (and so fresh tickets) and starts the stand-in unless it is up; other tests call it too. */
    public static void startServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A new random id on every call means per-device server state, such as the count that
        // starts at "3", never carries over between tests.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        URL url = new URL(context.getString(R.string.server_url));
        // The null check avoids a second launch within one JVM, and the connection probe reuses a
        // server that is already running.
        if (server == null && !listening(url)) {
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            // Launches the single source file with the same JDK's java binary, passing the port;
            // inheritIO sends the server's output to the test log.
            server = new ProcessBuilder(java, "stubs/SolverServer.java", String.valueOf(url.getPort())).inheritIO().start();
            // Kills the process when the JVM exits, even if stopServer never runs.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Polls for at most 300 × 100 ms = 30 s and does not fail if the server never comes
            // up; the requests that follow fail instead.
            for (int i = 0; i < 300 && !listening(url); i++) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    private static boolean listening(URL url) {
        // A successful TCP connect counts as listening, and the socket is closed again at once.
        try (Socket ignored = new Socket(url.getHost(), url.getPort())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** text printed black on white, 400 x 160 pixels, as an image file of format ("png", "jpg"); other tests call it too. */
    public static byte[] printed(String text, String format) throws IOException {
        BufferedImage image = new BufferedImage(400, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 64));
        // A 64-point font on baseline 105 keeps the glyphs inside the 160-pixel height, starting
        // 60 pixels in from the left.
        g.drawString(text, 60, 105);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO.write returns false without writing when no writer handles the format, which
        // would make the result an empty array.
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    private static byte[] jpeg(String text) throws IOException {
        return printed(text, "jpg");
    }

    /** Lets the main looper run, while background work and the stand-in answer, until check holds; other tests call it too. */
    public static void await(BooleanSupplier check) throws InterruptedException {
        // Up to 300 rounds of 50 ms, about 15 s: the real sleep lets background threads and the
        // server progress, and idleFor moves the paused main looper's clock so delayed callbacks
        // fire.
        for (int i = 0; i < 300 && !check.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Runs whatever is left on the main looper, then fails the test if the check never held.
        assertTrue(check.getAsBoolean());
    }

    /** Sends the app's requests through a proxy that answers 502, as when the server is down, until closed; other tests call it too. */
    public static AutoCloseable unreachable() throws IOException {
        // Port 0 binds any free local port, which getAddress reports below.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // A length of -1 sends the 502 with no body.
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        proxy.start();
        ProxySelector direct = ProxySelector.getDefault();
        // The previous default selector is kept for the closer to restore; only connections that
        // consult the default ProxySelector go through the proxy.
        ProxySelector.setDefault(ProxySelector.of(proxy.getAddress()));
        return () -> {
            ProxySelector.setDefault(direct);
            proxy.stop(0);
        };
    }

    private static Codec.AuthInfo ocr(byte[] jpeg) {
        NativeBridge bridge = new NativeBridge();
        bridge.writeBytes(jpeg);
        CommandDispatcher.dispatch(34, bridge);
        byte[] reply = bridge.readBytes();
        // The reply is a single byte array, parsed afterwards by Codec.parseAuthInfo.
        bridge.endMessage();
        return Codec.parseAuthInfo(reply);
    }

    private static String string(int cmd) {
        NativeBridge bridge = new NativeBridge();
        CommandDispatcher.dispatch(cmd, bridge);
        String s = bridge.readString();
        bridge.endMessage();
        return s;
    }

    private static Codec.Address header(NativeBridge bridge) {
        // Skips the six leading reply fields (string, long, long, string, uint, bool), keeping
        // only the error type and message that follow.
        bridge.readString();
        bridge.readLong();
        bridge.readLong();
        bridge.readString();
        bridge.readUInt();
        bridge.readBool();
        Codec.Address address = new Codec.Address();
        address.ErrorType = bridge.readString();
        address.ErrorMsg = bridge.readString();
        return address;
    }

    /** Command 4, read as PerformSolveCoroutine reads it. */
    private static Codec.SolutionGuide solve(String latex) {
        NativeBridge bridge = new NativeBridge();
        bridge.writeString(latex);
        bridge.writeString("request");
        CommandDispatcher.dispatch(4, bridge);
        Codec.SolutionGuide guide = new Codec.SolutionGuide();
        guide.address = header(bridge);
        // Two node lists, each prefixed with an unsigned count, are read and discarded.
        for (int list = 0; list < 2; list++) {
            for (long n = bridge.readUInt(); n > 0; n--) {
                Codec.readNode(bridge, new Codec.Node());
            }
        }
        Codec.readNode(bridge, new Codec.Node());
        bridge.readString();
        guide.steps = new Codec.StepsResult();
        // The unsigned section count is cast to int to size the array.
        guide.steps.sections = new Codec.Section[(int) bridge.readUInt()];
        for (int s = 0; s < guide.steps.sections.length; s++) {
            Codec.Section section = new Codec.Section();
            section.header = new Codec.Header();
            Codec.readHeader(bridge, section.header);
            section.items = new Codec.Item[(int) bridge.readUInt()];
            for (int i = 0; i < section.items.length; i++) {
                // Each item slot starts with a presence flag; when it is false the slot stays
                // null.
                if (bridge.readBool()) {
                    section.items[i] = new Codec.Item();
                    Codec.readItem(bridge, section.items[i]);
                }
            }
            if (bridge.readBool()) {
                section.footer = new Codec.Footer();
                Codec.readFooter(bridge, section.footer);
            }
            guide.steps.sections[s] = section;
        }
        // A flag and a string lie between the sections and the Wolfram result and are skipped.
        bridge.readBool();
        bridge.readString();
        guide.Wolfram = new Codec.WolframResult();
        Codec.readWolfram(bridge, guide.Wolfram);
        bridge.endMessage();
        return guide;
    }

    /** Command 5, read as SolveStepMoreCoroutine reads it. */
    private static Codec.MoreStepsGuide more(String latex) {
        NativeBridge bridge = new NativeBridge();
        bridge.writeString(latex);
        bridge.writeString("request");
        CommandDispatcher.dispatch(5, bridge);
        Codec.MoreStepsGuide guide = new Codec.MoreStepsGuide();
        guide.address = header(bridge);
        guide.Wolfram = new Codec.WolframResult();
        Codec.readWolfram(bridge, guide.Wolfram);
        bridge.endMessage();
        return guide;
    }

    private static String noTickets() {
        // The text that load(13) yields, which the error type of an exhausted device is compared
        // against.
        NativeBridge bridge = StringFormat.load(13);
        String s = bridge.readString();
        bridge.endMessage();
        return s;
    }

    @Test
    public void ocrReadsThePicture() throws IOException {
        Codec.AuthInfo found = ocr(jpeg("12+30"));
        assertEquals("12+30", found.latex);
        assertFalse(found.requestId.isBlank());
        assertEquals("", found.address.ErrorType);

        Codec.AuthInfo none = ocr(jpeg(""));
        assertEquals("NoText", none.address.ErrorType);
        assertFalse(none.address.ErrorMsg.isBlank());
        // Codec.requestText gives different text for a known error type than for null.
        assertNotEquals(Codec.requestText(null), Codec.requestText(none.address.ErrorType));
    }

    @Test
    public void solveAndMoreSolutions() {
        Codec.SolutionGuide guide = solve("12+3\\times4");
        assertEquals("", guide.address.ErrorType);
        Codec.Section section = guide.steps.sections[0];
        assertEquals("24", section.items[0].id);
        assertEquals("restate", section.items[1].title);
        assertTrue(section.footer != null);
        Codec.Node calculate = section.items[0].nodes[1];
        // The second node of the first item holds the evaluation steps in order: the product
        // first, then the sum.
        assertEquals("3\\times 4=12", calculate.children[0].header.text);
        assertEquals("12+12=24", calculate.children[1].header.text);
        assertEquals(0, guide.Wolfram.data.length);

        Codec.SolutionGuide restated = solve("x^2=4");
        assertEquals("x^2=4", restated.steps.sections[0].items[0].id);
        // The footer flag was false for this section, so solve left footer null.
        assertEquals(null, restated.steps.sections[0].footer);
        assertEquals("Input", restated.Wolfram.data[0].titleI18n.text);

        Codec.MoreStepsGuide more = more("12+30");
        assertEquals("", more.address.ErrorMsg);
        assertEquals("Result", more.Wolfram.data[1].titleI18n.text);
        assertTrue(more.Wolfram.data[1].imgSlice[0].data.length > 0);
        assertTrue(more.Wolfram.data[1].hasSteps);
        assertEquals(1, more.Wolfram.data[1].step.length);

        // Malformed input still returns a reply, with its message filled in.
        assertFalse(more("(12+").address.ErrorMsg.isBlank());
    }

    @Test
    public void ticketsRunOutAndTheShareRewardAddsThree() throws IOException {
        // Starts at "3" because setUp gave a fresh device id. The unreadable solve does not use
        // one up: after it and three good solves the count is "0".
        assertEquals("3", string(41));
        Codec.SolutionGuide unreadable = solve("(12+");
        assertEquals("Unreadable", unreadable.address.ErrorType);
        assertNotEquals(Codec.requestText(null), Codec.requestText(unreadable.address.ErrorType));
        for (int i = 0; i < 3; i++) {
            assertEquals("", solve("1+" + i).address.ErrorType);
        }
        assertEquals("0", string(41));
        assertEquals(noTickets(), solve("1+1").address.ErrorType);
        // With none left, OCR still returns the recognised latex while reporting the same error
        // type as solve.
        Codec.AuthInfo unpaid = ocr(jpeg("12+30"));
        assertEquals(noTickets(), unpaid.address.ErrorType);
        assertEquals("12+30", unpaid.latex);

        // Command 6 answers "" on success and raises the count back to "3", so solve works again:
        // "1+1" gives item id "2".
        assertEquals("", string(6));
        assertEquals("3", string(41));
        assertEquals("2", solve("1+1").steps.sections[0].items[0].id);
    }

    /** Behind a proxy that can't reach the server (502), each command answers its caller's layout with an error. */
    @Test
    public void serverDown() throws Exception {
        // try-with-resources restores the default proxy selector even if an assertion fails.
        try (AutoCloseable down = unreachable()) {
            assertEquals(Codec.NETWORK_ERROR, solve("1+1").address.ErrorType);
            assertFalse(more("1+1").address.ErrorMsg.isBlank());
            assertEquals(Codec.NETWORK_ERROR, ocr(jpeg("1")).address.ErrorType);
            assertFalse(string(6).isBlank());
            // Each command fails in the layout its reader expects: NETWORK_ERROR for solve and
            // OCR, a non-blank message for 5 and 6, and an empty count for 41.
            assertEquals("", string(41));
        }
    }
}
