/*
 * Answers every command the app sends through NativeBridge, inside the process. Local commands
 * write fixed strings, phrases, the device id or page links, and 36 and 37 rebuild step cards from
 * the request's fields with Codec. Server commands send the request's encoded fields as a POST
 * body from a separate thread while the caller waits. On any failure, fail() writes a reply in the
 * layout that command's reader expects, so the reader still finds its fields.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.galvodex.calculatorplus.CPApplication;
import com.galvodex.calculatorplus.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import wire.Codec;

/**
 * Runs command cmd on msg: reads the request's fields from it and writes the reply's fields into
 * it. Commands and stored strings share one number space. OCR (34), solve (4), more solutions (5),
 * the share reward (6) and the ticket balance (41) are answered by the server that R.string.server_url
 * names: POST server_url/cmd with the request's fields as the body and the reply's fields as the
 * answer, in NativeBridge's encoding, and the device in the Device-Id header.
 */
public final class CommandDispatcher {
    private static final String TAG = "CommandDispatcher";
    // the error type the server answers when the device has no tickets left
    static final String NO_TICKETS = "NoTickets";

    /**
     * Cases that read a request take() its fields first, which leaves msg empty for the reply. The
     * constant cases only append to msg.
     */
    public static void dispatch(int cmd, NativeBridge msg) {
        switch (cmd) {
            case 4:
            case 5:
            case 6:
            case 34:
            case 41:
                serve(cmd, msg);
                break;
            case 13:
                msg.writeString(NO_TICKETS);
                break;
            case 28:
                msg.writeString("calculator");
                break;
            case 29:
                msg.writeString("scientific_calculator");
                break;
            case 30:
                msg.writeString("solutions");
                break;
            case 31:
                msg.writeString("solutions_with_results");
                break;
            case 35:
                // Example: a request holding the string "restate" is taken, and the reply is the
                // single string "Restate the problem". An unknown title gives "".
                msg.writeString(phrase(new NativeBridge(msg.take()).readString()));
                break;
            case 36:
                cards(msg);
                break;
            case 37:
                resultsCard(msg);
                break;
            case 40:
                msg.writeString(deviceId());
                break;
            case 50:
                // Both page links are built from the same server_url resource.
                msg.writeString(serverUrl() + "/terms");
                break;
            case 51:
                msg.writeString(serverUrl() + "/privacy");
                break;
            case 24:
            case 26:
                // take() consumes the logged string, so msg is left empty and nothing is written
                // back.
                Log.i(TAG, "event " + cmd + " " + new NativeBridge(msg.take()).readString());
                break;
            default:
                // Other numbers are only logged, and msg keeps whatever the caller wrote.
                Log.i(TAG, "event " + cmd);
        }
    }

    private static Context context() {
        return CPApplication.instance;
    }

    private static String serverUrl() {
        return context().getString(R.string.server_url);
    }

    private static String deviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be absent; the "" fallback keeps the Device-Id header and command 40 from
        // carrying null.
        return id == null ? "" : id;
    }

    /** The phrase shown for a method's title, "" for none. */
    private static String phrase(String title) {
        switch (title) {
            case "evaluate":
                return "Calculate the value";
            case "restate":
                return "Restate the problem";
            case "results":
                return "Computed results";
            default:
                return "";
        }
    }

    /** 36: a card per step section that has items, complete when the section has a footer. */
    private static void cards(NativeBridge msg) {
        // Request layout: a long count of sections. Each section has a header, then a long count
        // of slots, each led by a bool saying whether an item follows. Then comes a bool for the
        // footer, and the footer itself when that bool is true.
        NativeBridge request = new NativeBridge(msg.take());
        List<Codec.Report> reports = new ArrayList<>();
        for (long g = request.readLong(); g > 0; g--) {
            Codec.Report report = new Codec.Report();
            report.header = new Codec.Header();
            Codec.readHeader(request, report.header);
            List<Codec.Item> items = new ArrayList<>();
            for (long i = request.readLong(); i > 0; i--) {
                if (request.readBool()) {
                    Codec.Item item = new Codec.Item();
                    Codec.readItem(request, item);
                    items.add(item);
                }
            }
            report.complete = request.readBool();
            if (report.complete) {
                // The footer is read only to move past it; it is not copied into the card.
                Codec.readFooter(request, new Codec.Footer());
            }
            report.items = items.toArray(new Codec.Item[0]);
            // Example: sections holding 2, 0 and 1 items give a reply count of 2, because the
            // empty section is dropped.
            if (report.items.length > 0) {
                reports.add(report);
            }
        }
        msg.writeLong(reports.size());
        for (Codec.Report report : reports) {
            Codec.writeReport(msg, report);
        }
    }

    /** 37: the card above the server's result images, for the latex sent. */
    private static void resultsCard(NativeBridge msg) {
        Codec.Item item = new Codec.Item();
        // The request's single string, the latex, becomes the item id.
        item.id = new NativeBridge(msg.take()).readString();
        item.header = new Codec.Header();
        // This title matches a case in phrase(), so the card's header text becomes "Computed
        // results".
        item.title = "results";
        item.url = "";
        item.note = "";
        item.nodes = new Codec.Node[0];
        item.desData = new Codec.Header();
        item.desData.text = phrase(item.title);
        Codec.Report report = new Codec.Report();
        report.header = item.desData;
        report.items = new Codec.Item[] {item};
        Codec.writeReport(msg, report);
    }

    private static void serve(int cmd, NativeBridge msg) {
        // Every field not yet read in msg becomes the request body, and msg is left empty for the
        // reply.
        byte[] body = msg.take();
        try {
            // off the caller's thread, which may be the main thread (41)
            FutureTask<byte[]> call = new FutureTask<>(() -> post(cmd, body));
            new Thread(call).start();
            // Blocks the caller until post returns. An IOException or any other failure in post
            // arrives here wrapped and goes to fail().
            byte[] reply = call.get();
            if (cmd == 34) {
                // The reader of 34 expects one bytes field holding the whole reply, which it
                // parses with Codec. The other commands read the server's fields straight from
                // msg, so those are appended exactly as they came.
                msg.writeBytes(reply);
            } else {
                msg.put(reply);
            }
        } catch (Exception e) {
            Log.w(TAG, "command " + cmd, e);
            fail(cmd, msg, Codec.requestText(Codec.NETWORK_ERROR));
        }
    }

    private static byte[] post(int cmd, byte[] body) throws IOException {
        // For example, command 41 posts to server_url + "/41".
        HttpURLConnection http = (HttpURLConnection) new URL(serverUrl() + "/" + cmd).openConnection();
        // Allows up to 5 seconds to connect and up to 60 seconds of silence while reading.
        http.setConnectTimeout(5000);
        http.setReadTimeout(60000);
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/octet-stream");
        http.setRequestProperty("Device-Id", deviceId());
        try (OutputStream out = http.getOutputStream()) {
            out.write(body);
        }
        // Any status other than 200 is treated as a failure, so serve writes the fail() reply.
        if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + http.getResponseCode());
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[8192];
            // Reads 8 KiB at a time until the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
        }
        return reply.toByteArray();
    }

    /** The reply of a server command that failed, in the layout its caller reads. */
    private static void fail(int cmd, NativeBridge msg, String error) {
        // 34: a bytes field holding four strings. The first two are empty, then come the error
        // type and its text, for Codec.parseAuthInfo to read like a real reply.
        if (cmd == 34) {
            NativeBridge reply = new NativeBridge();
            reply.writeString("");
            reply.writeString("");
            reply.writeString(Codec.NETWORK_ERROR);
            reply.writeString(error);
            msg.writeBytes(reply.take());
        } else if (cmd == 6) {
            // 6: the error text alone.
            msg.writeString(error);
        } else if (cmd == 41) {
            // 41: a single empty string.
            msg.writeString("");
        } else {
            // 4 and 5: empty or zero leading fields, then the error type and text, then an empty
            // result list that also carries the text.
            msg.writeString("");
            msg.writeLong(0);
            msg.writeLong(0);
            msg.writeString("");
            msg.writeUInt(0);
            msg.writeBoolean(false);
            msg.writeString(Codec.NETWORK_ERROR);
            msg.writeString(error);
            // The reply to 4 has further fields before the result list. They are filled with
            // zeros, empty strings and an empty node so its reader stays aligned.
            if (cmd == 4) {
                msg.writeUInt(0);
                msg.writeUInt(0);
                Codec.writeNode(msg, new Codec.Node());
                msg.writeString("");
                msg.writeUInt(0);
                msg.writeBoolean(false);
                msg.writeString("");
            }
            Codec.WolframResult results = new Codec.WolframResult();
            results.errMsg = error;
            results.data = new Codec.Section[0];
            Codec.writeWolfram(msg, results);
        }
    }
}
