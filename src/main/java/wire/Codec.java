/*
 * Defines the data exchanged with the native core and moves it through a NativeBridge field by
 * field. Each readX consumes fields in exactly the order its writeX emits them, and an array goes
 * as a long count followed by its elements. Adding or reordering a field therefore has to change
 * both sides together. Nested structures recurse: a Report carries Items, which carry Nodes with
 * child and related Nodes. The remaining methods are thin entry points that parse the OCR reply,
 * map error types to text, and forward calculator keys and flags to Calculator.
 */
package wire;

import app.core.NativeBridge;
import app.core.NativeString;
import app.i18n.Strings;

import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * The core's data types, each read from (and written to) a NativeBridge in one fixed order, the
 * calculator's keys (pressKey, readFlags; results go to Callbacks.listener) and the core's texts.
 */
public final class Codec {
    /** Error type of a reply that never reached the server. */
    public static final String NETWORK_ERROR = "Network";

    /** The calculator's state: whether memory holds a value and whether angles are in degrees. */
    public static final class Flags {
        public boolean hasMemory;
        public boolean degrees;
    }

    /** The expression, in order: ("text", typed text) or ("key", id of the key whose glyph shows). */
    public static final class Batch {
        public List<Map.Entry<String, String>> FormulaList;
    }

    public static final class Notice {
        public CalcResult Result;
    }

    public static final class CalcResult {
        /**
         * Calculator always sets "text" here. Content is the formatted value, "0" for an empty
         * expression, or "" while there is no value yet. ErrMsg is "" unless "=" failed, and Latex
         * repeats Content.
         */
        public String CalcResultType;
        public String Content;
        public String ErrMsg;
        public String Latex;
    }

    public static final class Address {
        /**
         * requestText turns ErrorType into the text that is shown.
         */
        public String ErrorType;
        public String ErrorMsg;
    }

    /** The OCR reply: the latex found and its request id. */
    public static final class AuthInfo {
        public String latex;
        public String requestId;
        public Address address;
    }

    public static final class SolutionGuide {
        public Address address;
        public StepsResult steps;
        public WolframResult Wolfram;
    }

    public static final class MoreStepsGuide {
        public Address address;
        public WolframResult Wolfram;
    }

    public static final class StepsResult {
        public Section[] sections;
    }

    /** A step section (header, items, footer) or a result pod (titleI18n, imgSlice, hasSteps, step). */
    public static final class Section {
        public Header header;
        public Item[] items;
        public Footer footer;
        public Header titleI18n;
        public Chunk[] imgSlice;
        public boolean hasSteps;
        public Chunk[] step;
    }

    /** A text: latex or plain. */
    public static final class Header {
        /**
         * Defaults to "", so a Header that was created but never read still writes a non-null
         * text.
         */
        public String text = "";
        public boolean isLatex;
    }

    public static final class Item {
        public String id;
        public Header header;
        public String title;
        public String url;
        public double weight;
        public boolean pinned;
        public boolean hidden;
        public String note;
        public Node[] nodes;
        public Header desData;
    }

    public static final class Node {
        public String label;
        public String kind;
        public double x;
        public double y;
        /**
         * These defaults are non-null, so a new Node can be written straight away. readNode fills
         * header and meta in place and replaces both arrays.
         */
        public Header header = new Header();
        public Header meta = new Header();
        public Node[] children = {};
        public Node[] related = {};
        public boolean startsSection;
    }

    /** Ends a section that reaches its value; it carries nothing else. */
    public static final class Footer {
    }

    public static final class WolframResult {
        public String errMsg;
        public Section[] data;
        public String footer;
    }

    /** An image; width and height are in dp. */
    public static final class Chunk {
        public byte[] data;
        public String url;
        public long width;
        public long height;
    }

    public static final class Report {
        public Header header;
        public Item[] items;
        public boolean complete;
    }

    public static void readHeader(NativeBridge b, Header out) {
        out.text = b.readString();
        out.isLatex = b.readBool();
    }

    public static void writeHeader(NativeBridge b, Header h) {
        b.writeString(h.text);
        b.writeBoolean(h.isLatex);
    }

    public static void readNode(NativeBridge b, Node out) {
        out.label = b.readString();
        out.kind = b.readString();
        // A double travels as its IEEE 754 bits in a long, so it crosses unchanged, -0.0 and
        // infinities included.
        out.x = Double.longBitsToDouble(b.readLong());
        out.y = Double.longBitsToDouble(b.readLong());
        readHeader(b, out.header);
        readHeader(b, out.meta);
        // Children come before related nodes; each is a count followed by nodes in this same
        // layout, depth first.
        out.children = readNodes(b);
        out.related = readNodes(b);
        out.startsSection = b.readBool();
    }

    public static void writeNode(NativeBridge b, Node n) {
        b.writeString(n.label);
        b.writeString(n.kind);
        b.writeLong(Double.doubleToLongBits(n.x));
        b.writeLong(Double.doubleToLongBits(n.y));
        writeHeader(b, n.header);
        writeHeader(b, n.meta);
        writeNodes(b, n.children);
        writeNodes(b, n.related);
        b.writeBoolean(n.startsSection);
    }

    public static void readItem(NativeBridge b, Item out) {
        out.id = b.readString();
        // Unlike readNode, readItem replaces the Item's headers with new objects before reading
        // into them.
        out.header = new Header();
        readHeader(b, out.header);
        out.title = b.readString();
        out.url = b.readString();
        out.weight = Double.longBitsToDouble(b.readLong());
        out.pinned = b.readBool();
        out.hidden = b.readBool();
        out.note = b.readString();
        out.nodes = readNodes(b);
        out.desData = new Header();
        readHeader(b, out.desData);
    }

    public static void writeItem(NativeBridge b, Item item) {
        b.writeString(item.id);
        writeHeader(b, item.header);
        b.writeString(item.title);
        b.writeString(item.url);
        b.writeLong(Double.doubleToLongBits(item.weight));
        b.writeBoolean(item.pinned);
        b.writeBoolean(item.hidden);
        b.writeString(item.note);
        // writeNodes takes nodes.length, so nodes must not be null; an empty array writes a count
        // of 0.
        writeNodes(b, item.nodes);
        writeHeader(b, item.desData);
    }

    /**
     * Footer has no fields, so reading and writing one uses no bytes of the stream.
     */
    public static void readFooter(NativeBridge b, Footer out) {
    }

    public static void writeFooter(NativeBridge b, Footer footer) {
    }

    public static void readWolfram(NativeBridge b, WolframResult out) {
        out.errMsg = b.readString();
        String footer = b.readString();
        // An empty footer is read as null.
        out.footer = footer.isEmpty() ? null : footer;
        out.data = new Section[(int) b.readLong()];
        for (int i = 0; i < out.data.length; i++) {
            // A Wolfram pod is a Section with only titleI18n, imgSlice, hasSteps and step filled;
            // header, items and footer stay null.
            Section pod = new Section();
            pod.titleI18n = new Header();
            readHeader(b, pod.titleI18n);
            pod.imgSlice = readChunks(b);
            pod.hasSteps = b.readBool();
            pod.step = readChunks(b);
            out.data[i] = pod;
        }
    }

    public static void writeWolfram(NativeBridge b, WolframResult w) {
        b.writeString(w.errMsg);
        b.writeString(w.footer);
        // The pod count goes first, then each pod's fields in the order readWolfram reads them.
        b.writeLong(w.data.length);
        for (Section pod : w.data) {
            writeHeader(b, pod.titleI18n);
            writeChunks(b, pod.imgSlice);
            b.writeBoolean(pod.hasSteps);
            writeChunks(b, pod.step);
        }
    }

    public static void readReport(NativeBridge b, Report out) {
        out.header = new Header();
        readHeader(b, out.header);
        out.items = new Item[(int) b.readLong()];
        for (int i = 0; i < out.items.length; i++) {
            out.items[i] = new Item();
            readItem(b, out.items[i]);
        }
        // The complete flag comes after all the items, so it is only known once the whole list has
        // been read.
        out.complete = b.readBool();
    }

    public static void writeReport(NativeBridge b, Report report) {
        writeHeader(b, report.header);
        b.writeLong(report.items.length);
        for (Item item : report.items) {
            writeItem(b, item);
        }
        b.writeBoolean(report.complete);
    }

    private static Node[] readNodes(NativeBridge b) {
        Node[] nodes = new Node[(int) b.readLong()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new Node();
            readNode(b, nodes[i]);
        }
        return nodes;
    }

    private static void writeNodes(NativeBridge b, Node[] nodes) {
        b.writeLong(nodes.length);
        for (Node node : nodes) {
            writeNode(b, node);
        }
    }

    private static Chunk[] readChunks(NativeBridge b) {
        Chunk[] chunks = new Chunk[(int) b.readLong()];
        for (int i = 0; i < chunks.length; i++) {
            chunks[i] = new Chunk();
            // Each chunk is its bytes, its url, then width and height as longs.
            chunks[i].data = b.readBytes();
            chunks[i].url = b.readString();
            chunks[i].width = b.readLong();
            chunks[i].height = b.readLong();
        }
        return chunks;
    }

    private static void writeChunks(NativeBridge b, Chunk[] chunks) {
        b.writeLong(chunks.length);
        for (Chunk chunk : chunks) {
            b.writeBytes(chunk.data);
            b.writeString(chunk.url);
            b.writeLong(chunk.width);
            b.writeLong(chunk.height);
        }
    }

    /** Reads the reply of command 34: latex, request id, error type and message. */
    public static AuthInfo parseAuthInfo(byte[] reply) {
        NativeBridge b = new NativeBridge(reply);
        AuthInfo info = new AuthInfo();
        // The reply holds exactly these four strings, in this order.
        info.latex = b.readString();
        info.requestId = b.readString();
        info.address = new Address();
        info.address.ErrorType = b.readString();
        info.address.ErrorMsg = b.readString();
        // This is called only after every field has been read, so a new field has to be read
        // before it.
        b.endMessage();
        return info;
    }

    /** What to show for an error type. */
    public static String requestText(String errorType) {
        // Putting the constant first means a null errorType falls through to the generic text.
        if ("NoText".equals(errorType)) {
            return "No text was found in the picture";
        }
        if ("Unreadable".equals(errorType)) {
            return "The problem could not be read";
        }
        if (NETWORK_ERROR.equals(errorType)) {
            return "The server could not be reached";
        }
        return "Something went wrong";
    }

    public static NativeString request(int index) {
        NativeString s = new NativeString();
        // Each call fills and returns a new NativeString for the given index.
        NativeBridge.readString(index, s);
        return s;
    }

    /** The text a TextViewPlus shows. */
    public static CharSequence translate(String text) {
        return Strings.translate(text);
    }

    /** Whether debug logs are printed: setprop log.tag.CalculatorPlus DEBUG turns them on. */
    public static boolean isDebugLogEnabled() {
        return Log.isLoggable("CalculatorPlus", Log.DEBUG);
    }

    public static void pressKey(String keyId) {
        // Runs synchronously: onBatch, onNotice and onClose happen on the caller's thread before
        // this returns.
        Calculator.press(keyId);
    }

    public static Flags readFlags() {
        // Each call returns a new snapshot, and changing it does not change the calculator.
        return Calculator.flags();
    }
}
