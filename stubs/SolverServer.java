// Stand-in for the solving server that the app's core calls (app.core.CommandDispatcher), for
// running and testing on this machine. JDK only; OCR by Debian's tesseract.
//
//   java stubs/SolverServer.java [port]        (port 8137 by default, as R.string.server_url)
//
// POST /<command> takes the request's fields and answers the reply's fields in the core's
// encoding (app.core.NativeBridge: per field a tag byte, then the value big-endian; a string or
// byte array as a 4-byte length and its bytes); the Device-Id header names the device.
//   34 OCR: jpeg -> latex (the text tesseract finds), request id, error type, error message
//     (the core hands these fields to Codec.parseAuthInfo as one byte array)
//   4 solve, 5 more solutions: latex, request id -> the layouts PerformSolveCoroutine and
//     SolveStepMoreCoroutine read: the methods (for plain arithmetic its value, with steps, then
//     the problem restated; else the problem restated) and the result images (for 5, and for 4
//     when the input isn't plain arithmetic: the input and, for plain arithmetic, the result with
//     an image per step)
//   6 share reward: -> "" (3 tickets added);  41: -> the ticket balance as text
// Each device starts with 3 tickets; a successful solve spends one; with none left OCR (which still
// sends the text it read) and solve answer the error type NoTickets. GET /terms and /privacy are two
// plain pages.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class SolverServer {
    static final String NO_TICKETS = "NoTickets", NO_TEXT = "NoText", UNREADABLE = "Unreadable";
    static final Map<String, Integer> tickets = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8137;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", SolverServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("SolverServer on http://127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        String type = "application/octet-stream";
        try {
            if (path.equals("/terms") || path.equals("/privacy")) {
                String title = path.equals("/terms") ? "Terms of Use" : "Privacy Policy";
                reply = ("<html><head><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p>This is a local test server. It keeps a ticket count per device id and"
                        + " nothing else.</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                String device = String.valueOf(exchange.getRequestHeaders().getFirst("Device-Id"));
                Msg in = new Msg(exchange.getRequestBody().readAllBytes());
                Msg out = new Msg(new byte[0]);
                switch (path) {
                    case "/34": ocr(device, in.readBytes(), out); break;
                    case "/4": solve(device, in.readString(), in.readString(), false, out); break;
                    case "/5": solve(device, in.readString(), in.readString(), true, out); break;
                    case "/6": tickets.merge(device, 3, Integer::sum); out.string(""); break;
                    case "/41": out.string(String.valueOf(balance(device))); break;
                    default: throw new IllegalArgumentException("no command " + path);
                }
                reply = out.bytes.toByteArray();
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, reply.length);
        } catch (Exception e) {
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, reply.length);
        }
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(reply);
        }
    }

    static int balance(String device) {
        return tickets.computeIfAbsent(device, d -> 3);
    }

    static void ocr(String device, byte[] jpeg, Msg out) throws Exception {
        String text;
        Path image = Files.createTempFile("ocr", ".jpg");
        try {
            Files.write(image, jpeg);
            Process tesseract = new ProcessBuilder("tesseract", image.toString(), "stdout", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                    .trim().replaceAll("\\s+", " ").replace("×", "\\times ").replace("÷", "\\div ");
            tesseract.waitFor();
        } finally {
            Files.delete(image);
        }
        String error = balance(device) == 0 ? NO_TICKETS : text.isEmpty() ? NO_TEXT : "";
        out.string(text);
        out.string(text.isEmpty() ? "" : UUID.randomUUID().toString());
        out.string(error);
        out.string(error.equals(NO_TICKETS) ? "No tickets left" : error.isEmpty() ? "" : "No text found");
    }

    /** The reply of 4 (more == false) or 5 for latex. */
    static void solve(String device, String latex, String requestId, boolean more, Msg out) throws IOException {
        List<Object[]> steps = new ArrayList<>();
        String value = Arithmetic.value(latex, steps);
        boolean unreadable = latex.isBlank() || !balanced(latex);
        String error = unreadable ? UNREADABLE : !more && balance(device) == 0 ? NO_TICKETS : "";
        if (!more && error.isEmpty()) {
            tickets.merge(device, -1, Integer::sum);
        }
        Instant now = Instant.now();
        out.string(requestId);
        out.number(now.getEpochSecond());
        out.number(now.getNano());
        out.string(device);
        out.uint(balance(device));
        out.bool(error.isEmpty());
        out.string(error);
        out.string(unreadable ? "The problem could not be read" : error.isEmpty() ? "" : "No tickets left");
        if (!more) {
            out.uint(0);
            out.uint(0);
            Node problem = new Node("Problem", latex, "", true);
            problem.write(out);
            out.string(latex);
            out.uint(error.isEmpty() ? 1 : 0);
            if (error.isEmpty()) {
                header(out, "Solution", false);
                out.uint(value != null ? 2 : 1);
                if (value != null) {
                    Node calculate = new Node("Calculate", latex + "=" + value, value, false);
                    for (Object[] step : steps) {
                        calculate.children.add(new Node((String) step[0], (String) step[1], (String) step[2], false));
                    }
                    item(out, value, latex, "evaluate", List.of(problem, calculate), "Calculate the value");
                }
                item(out, latex, latex, "restate", List.of(problem), "Restate the problem");
                // a footer (which has no fields) marks a section that reaches a value
                out.bool(value != null);
            }
            out.bool(error.isEmpty());
            out.string("");
        }
        // the result images: errMsg, link, pods (title, images, has steps, step images)
        out.string(error.isEmpty() ? "" : "No results");
        out.string("");
        boolean pods = (more || value == null) && error.isEmpty();
        out.number(pods ? (value != null ? 2 : 1) : 0);
        if (pods) {
            pod(out, "Input", latex, List.of());
            if (value != null) {
                pod(out, "Result", value, steps);
            }
        }
    }

    /** A method, after its presence flag: answer, problem, method, url, weight, pinned, hidden, note, steps, picker label. */
    static void item(Msg out, String answer, String latex, String method, List<Node> nodes, String label) throws IOException {
        out.bool(true);
        out.string(answer);
        header(out, latex, true);
        out.string(method);
        out.string("");
        out.number(Double.doubleToLongBits(0));
        out.bool(true);
        out.bool(false);
        out.string("");
        Node.writeAll(out, nodes);
        header(out, label, false);
    }

    static boolean balanced(String latex) {
        int depth = 0;
        for (char c : latex.toCharArray()) {
            depth += c == '(' || c == '{' ? 1 : c == ')' || c == '}' ? -1 : 0;
            if (depth < 0) {
                return false;
            }
        }
        return depth == 0;
    }

    static void header(Msg out, String text, boolean latex) throws IOException {
        out.string(text);
        out.bool(latex);
    }

    /** A result pod: its title, its image, and an image per step (latex of the step's operation). */
    static void pod(Msg out, String title, String text, List<Object[]> steps) throws IOException {
        header(out, title, false);
        out.number(1);
        image(out, text);
        out.bool(!steps.isEmpty());
        out.number(steps.size());
        for (Object[] step : steps) {
            image(out, ((String) step[1]).replace("\\times ", "×").replace("\\div ", "÷"));
        }
    }

    /** text drawn black on white, as an image chunk: png, url, width and height. */
    static void image(Msg out, String text) throws IOException {
        Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 24);
        int width = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font).stringWidth(text);
        BufferedImage image = new BufferedImage(Math.max(width + 16, 60), 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(font);
        g.drawString(text, 8, 29);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        out.bytes(png.toByteArray());
        out.string("");
        out.number(image.getWidth());
        out.number(image.getHeight());
    }

    /** A step: label, kind, x, y, header, meta, children, related, starts a section. */
    static final class Node {
        final String label, latex, result;
        final boolean section;
        final List<Node> children = new ArrayList<>();

        Node(String label, String latex, String result, boolean section) {
            this.label = label;
            this.latex = latex;
            this.result = result;
            this.section = section;
        }

        void write(Msg out) throws IOException {
            out.string(label);
            out.string("");
            out.number(Double.doubleToLongBits(0));
            out.number(Double.doubleToLongBits(0));
            header(out, latex, true);
            header(out, result, true);
            writeAll(out, children);
            out.number(0);
            out.bool(section);
        }

        static void writeAll(Msg out, List<Node> nodes) throws IOException {
            out.number(nodes.size());
            for (Node node : nodes) {
                node.write(out);
            }
        }
    }

    /** Plain arithmetic (+ - × ÷ ^ and brackets) in latex, each operation kept as a step. */
    static final class Arithmetic {
        final String s;
        final List<Object[]> steps;
        int at;

        Arithmetic(String s, List<Object[]> steps) {
            this.s = s;
            this.steps = steps;
        }

        /** The value of latex, or null when it isn't plain arithmetic. */
        static String value(String latex, List<Object[]> steps) {
            String s = latex.replace("\\times", "*").replace("\\cdot", "*").replace("\\div", "/")
                    .replace("\\left", "").replace("\\right", "").replace('{', '(').replace('}', ')')
                    .replace('×', '*').replace('÷', '/').replaceAll("\\s", "");
            if (s.isEmpty() || !s.matches("[0-9.+\\-*/^()]+")) {
                return null;
            }
            try {
                Arithmetic a = new Arithmetic(s, steps);
                double v = a.sum();
                return a.at == s.length() && Double.isFinite(v) ? format(v) : null;
            } catch (ArithmeticException | NumberFormatException e) {
                return null;
            }
        }

        static String format(double v) {
            return v == 0 ? "0" : new BigDecimal(v).round(new MathContext(12)).stripTrailingZeros().toPlainString();
        }

        char peek() {
            return at < s.length() ? s.charAt(at) : 0;
        }

        double sum() {
            double v = product();
            while (peek() == '+' || peek() == '-') {
                char op = s.charAt(at++);
                v = apply(op, v, product());
            }
            return v;
        }

        double product() {
            double v = power();
            while (peek() == '*' || peek() == '/') {
                char op = s.charAt(at++);
                v = apply(op, v, power());
            }
            return v;
        }

        double power() {
            double v = primary();
            if (peek() == '^') {
                at++;
                return apply('^', v, power());
            }
            return v;
        }

        double primary() {
            if (peek() == '-') {
                at++;
                return -primary();
            }
            if (peek() == '(') {
                at++;
                double v = sum();
                if (peek() != ')') {
                    throw new ArithmeticException("bracket");
                }
                at++;
                return v;
            }
            int start = at;
            while (Character.isDigit(peek()) || peek() == '.') {
                at++;
            }
            return Double.parseDouble(s.substring(start, at));
        }

        double apply(char op, double a, double b) {
            if (op == '/' && b == 0) {
                throw new ArithmeticException("division by zero");
            }
            double r = op == '+' ? a + b : op == '-' ? a - b : op == '*' ? a * b : op == '/' ? a / b : Math.pow(a, b);
            String[] names = {"Add", "Subtract", "Multiply", "Divide", "Raise to the power"};
            String sign = op == '*' ? "\\times " : op == '/' ? "\\div " : String.valueOf(op);
            steps.add(new Object[] {names["+-*/^".indexOf(op)], format(a) + sign + format(b) + "=" + format(r), format(r)});
            return r;
        }
    }

    /** Fields in the core's encoding. */
    static final class Msg {
        final DataInputStream in;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);

        Msg(byte[] fields) {
            in = new DataInputStream(new ByteArrayInputStream(fields));
        }

        byte[] blob(int tag) throws IOException {
            if (in.readByte() != tag) {
                throw new IOException("unexpected field");
            }
            return in.readNBytes(in.readInt());
        }

        String readString() throws IOException {
            return new String(blob(1), StandardCharsets.UTF_8);
        }

        byte[] readBytes() throws IOException {
            return blob(2);
        }

        void string(String s) throws IOException {
            bytes(1, s.getBytes(StandardCharsets.UTF_8));
        }

        void bytes(byte[] b) throws IOException {
            bytes(2, b);
        }

        void bytes(int tag, byte[] b) throws IOException {
            out.writeByte(tag);
            out.writeInt(b.length);
            out.write(b);
        }

        void number(long v) throws IOException {
            out.writeByte(3);
            out.writeLong(v);
        }

        void uint(long v) throws IOException {
            out.writeByte(4);
            out.writeInt((int) v);
        }

        void bool(boolean v) throws IOException {
            out.writeByte(5);
            out.writeBoolean(v);
        }
    }
}
