/*
 * Keeps one shared calculator in static fields and rebuilds its value from the token list after
 * every key. press is the only method that changes this state, and it is synchronized. It hands
 * editing keys to edit, which keeps the list well formed. It then evaluates the list through a
 * recursive-descent chain, sum → product → power → postfix → primary, and the cursor at is shared
 * between these methods. While done is set the list ends in "=" and answer holds its value, so a
 * list that ends in "=" is never evaluated.
 */
package wire;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The calculator behind Codec.pressKey: the expression is kept as the keys typed, numbers as
 * text, and evaluated with postfix keys first, then x^y, y√x and EE, then × ÷ and implied
 * products, then + − (a + b% adds b percent of a). After each key Callbacks.listener gets the
 * expression (onBatch) and its value (onNotice); "=" keeps the value for the next key, reports
 * an error in ErrMsg, and on success raises onClose.
 */
final class Calculator {
    private static final String TEXT = "text", KEY = "key";
    /**
     * The minus key is the binary "-"; a leading negative sign only comes from plus_minus.
     */
    private static final List<String> BINARY = Arrays.asList("+", "-", "times", "divide", "x^y", "y\u221ax", "EE");
    private static final List<String> POSTFIX = Arrays.asList("%", "x^2", "x^3", "x!", "1/x");
    private static final List<String> FUNCTIONS = Arrays.asList("sin", "cos", "tan", "sin^-1", "cos^-1", "tan^-1",
            "sinh", "cosh", "tanh", "sinh^-1", "cosh^-1", "tanh^-1", "ln", "log_10", "log_2",
            "2\u221ax", "3\u221ax", "10^x", "2^x", "e^x");
    static final String DIVIDE_BY_ZERO = "Cannot divide by zero", INVALID = "Invalid input",
            BAD_FORMAT = "Invalid format", TOO_LARGE = "Result too large";

    /**
     * Each entry is ("text", digits) or ("key", id). Entries are immutable, so changing a number
     * replaces the last entry through setText.
     */
    private static final List<Map.Entry<String, String>> tokens = new ArrayList<>();
    /**
     * True while digit keys should extend the last text token rather than start a new one.
     */
    private static boolean typing;
    private static boolean done;
    private static double answer;
    /**
     * null means memory is empty; flags reports this, and MR reads it as 0.
     */
    private static Double memory;
    private static boolean degrees = true;
    /**
     * Parser cursor into tokens; it is only meaningful during an evaluate call.
     */
    private static int at;
    /**
     * Each product call sets this for the term it just parsed, and sum reads it straight after,
     * before another product call can overwrite it.
     */
    private static boolean percentTerm;

    static synchronized Codec.Flags flags() {
        Codec.Flags flags = new Codec.Flags();
        flags.hasMemory = memory != null;
        flags.degrees = degrees;
        return flags;
    }

    static synchronized void press(String key) {
        String error = "";
        if (key.equals("=")) {
            // A repeated "=", or "=" on an empty expression, returns before the listener is told
            // anything.
            if (tokens.isEmpty() || done) {
                return;
            }
            try {
                answer = evaluate();
                // The "=" token is only for display. While done is set, values come from answer,
                // because evaluating a list that ends in "=" fails with BAD_FORMAT.
                tokens.add(entry(KEY, "="));
                done = true;
                typing = false;
            } catch (ArithmeticException e) {
                // On failure the tokens and done stay as they were, so editing can go on. The
                // evaluation for content below then fails too, and content stays empty.
                error = e.getMessage();
            }
        } else if (key.equals("AC")) {
            tokens.clear();
            typing = done = false;
            answer = 0;
        } else if (key.equals("DEG")) {
            degrees = !degrees;
        } else if (key.equals("MC")) {
            memory = null;
        } else if (key.equals("M+") || key.equals("M-")) {
            try {
                // After "=", or on an empty list, the stored answer is used; for example, 5 = M+
                // adds 5.
                double v = done || tokens.isEmpty() ? answer : evaluate();
                // Empty memory counts as 0, so M- on it stores the negated value.
                memory = (memory == null ? 0 : memory) + (key.equals("M+") ? v : -v);
            } catch (ArithmeticException e) {
                error = e.getMessage();
            }
        } else {
            if (done) {
                tokens.clear();
                // operators go on from the value, other keys start anew
                if (BINARY.contains(key) || POSTFIX.contains(key) || key.equals("plus_minus")) {
                    // The value comes back as rounded text: 1 ÷ 3 = followed by × 3 computes
                    // 0.333333333333 × 3.
                    tokens.add(entry(TEXT, format(answer)));
                }
                done = typing = false;
            }
            edit(key);
        }
        String content = "";
        if (done) {
            content = format(answer);
        } else if (tokens.isEmpty()) {
            content = "0";
        } else {
            try {
                content = format(evaluate());
            } catch (ArithmeticException e) {
                // an expression being typed has no value yet
            }
        }
        // The volatile field is read once into a local, so if it is cleared mid-call the code
        // below cannot dereference null.
        Callbacks.Listener listener = Callbacks.listener;
        if (listener == null) {
            // The state changes above still stand when nobody is listening.
            return;
        }
        Codec.Batch batch = new Codec.Batch();
        // This is a copy, so later edits to tokens never change a batch already handed out.
        batch.FormulaList = new ArrayList<>(tokens);
        Codec.Notice notice = new Codec.Notice();
        notice.Result = new Codec.CalcResult();
        notice.Result.CalcResultType = TEXT;
        notice.Result.Content = content;
        notice.Result.ErrMsg = error;
        notice.Result.Latex = content;
        listener.onBatch(batch);
        listener.onNotice(notice);
        // Only the "=" press that produced the answer closes; a failed "=" leaves done false.
        if (done && key.equals("=")) {
            listener.onClose();
        }
    }

    private static void edit(String key) {
        String last = tokens.isEmpty() ? "" : id(tokens.size() - 1);
        // operand is true when the list ends in something with a value, so an operator, a postfix
        // key or ")" may follow. It is false when the list is empty or ends in an operator or "(".
        boolean operand = last.equals(TEXT) || last.equals(")") || last.equals("PI") || last.equals("e")
                || POSTFIX.contains(last);
        if (key.length() == 1 && (Character.isDigit(key.charAt(0)) || key.equals("."))) {
            if (!typing) {
                // A leading "." becomes "0.". A new number typed straight after a value is
                // multiplied by it, so PI then 2 gives 2π.
                tokens.add(entry(TEXT, key.equals(".") ? "0." : key));
                typing = true;
            } else if (!(key.equals(".") && text().contains("."))) {
                // A second "." is dropped, and a lone "0" is replaced, so 0 then 5 reads "5", not
                // "05".
                setText(text().equals("0") && !key.equals(".") ? key : text() + key);
            }
        } else if (key.equals("plus_minus")) {
            if (last.equals(TEXT)) {
                // Toggles a leading minus on the number being typed: 12 → -12 → 12.
                setText(text().startsWith("-") ? text().substring(1) : "-" + text());
            } else if (!operand) {
                // Where a value must come next, a bare "-" starts a negative number. After ")" or
                // a constant this key does nothing.
                tokens.add(entry(TEXT, "-"));
                typing = true;
            }
        } else if (BINARY.contains(key) || POSTFIX.contains(key)) {
            if (tokens.isEmpty()) {
                // An operator typed first continues from answer, which is 0 after AC.
                tokens.add(entry(TEXT, format(answer)));
            } else if (BINARY.contains(last) && BINARY.contains(key)) {
                // A second operator replaces the first, so + then × leaves only ×.
                tokens.remove(tokens.size() - 1);
            } else if (!operand) {
                // Binary keys after "(", and postfix keys after an operator, are ignored.
                return;
            }
            tokens.add(entry(KEY, key));
            typing = false;
        } else if (FUNCTIONS.contains(key)) {
            tokens.add(entry(KEY, key));
            // Every function gets its own "(", so primary always finds the function's argument in
            // brackets.
            tokens.add(entry(KEY, "("));
            typing = false;
        } else if (key.equals("(") || key.equals("PI") || key.equals("e")
                || key.equals(")") && operand && count("(") > count(")")) {
            // ")" is only added after a value and while a "(" is still open, so brackets never
            // close more than they open.
            tokens.add(entry(KEY, key));
            typing = false;
        } else if (key.equals("Rand") || key.equals("MR")) {
            // Rand and MR insert a finished number, rounded by format, which digit keys will not
            // extend.
            tokens.add(entry(TEXT, format(key.equals("Rand") ? Math.random() : memory == null ? 0 : memory)));
            typing = false;
        } else if (key.equals("backspace") && !tokens.isEmpty()) {
            // A number longer than one character loses its last character; anything else goes as a
            // whole token.
            if (last.equals(TEXT) && text().length() > 1) {
                setText(text().substring(0, text().length() - 1));
            } else {
                tokens.remove(tokens.size() - 1);
                // a function goes with the bracket it opened
                if (last.equals("(") && !tokens.isEmpty() && FUNCTIONS.contains(id(tokens.size() - 1))) {
                    tokens.remove(tokens.size() - 1);
                }
            }
            // If a number is left at the end, digits extend it again.
            typing = !tokens.isEmpty() && id(tokens.size() - 1).equals(TEXT);
        }
    }

    private static Map.Entry<String, String> entry(String key, String value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    /** The key id of token i, or "text" for a number. */
    private static String id(int i) {
        // Out of range this gives "", which matches no operator, so the parser's loops stop at the
        // end of the list.
        if (i < 0 || i >= tokens.size()) {
            return "";
        }
        Map.Entry<String, String> token = tokens.get(i);
        return token.getKey().equals(TEXT) ? TEXT : token.getValue();
    }

    private static String text() {
        return tokens.get(tokens.size() - 1).getValue();
    }

    private static void setText(String text) {
        tokens.set(tokens.size() - 1, entry(TEXT, text));
    }

    private static int count(String id) {
        int n = 0;
        for (int i = 0; i < tokens.size(); i++) {
            n += id(i).equals(id) ? 1 : 0;
        }
        return n;
    }

    static String format(double v) {
        // Both 0 and -0.0 print as "0".
        if (v == 0) {
            return "0";
        }
        // new BigDecimal takes the exact binary value, and rounding to 12 significant digits drops
        // float noise: 0.1 + 0.2 = 0.30000000000000004 prints "0.3".
        BigDecimal d = new BigDecimal(v).round(new MathContext(12)).stripTrailingZeros();
        double m = Math.abs(v);
        // Very large or very small values use exponent form: 1e15 prints "1E+15" and 1e-10 prints
        // "1E-10".
        return m >= 1e15 || m < 1e-9 ? d.toString() : d.toPlainString();
    }

    private static double evaluate() {
        // The cursor restarts for every evaluation, and press may evaluate twice for one key.
        at = 0;
        double v = sum();
        // Tokens the grammar could not consume, such as a trailing "=", make the whole input
        // invalid.
        if (at < tokens.size()) {
            throw new ArithmeticException(BAD_FORMAT);
        }
        if (Double.isNaN(v)) {
            throw new ArithmeticException(INVALID);
        }
        if (Double.isInfinite(v)) {
            // Overflow, such as 10^x of 400, shows as TOO_LARGE rather than as Infinity.
            throw new ArithmeticException(TOO_LARGE);
        }
        return v;
    }

    private static double sum() {
        // Terms are combined left to right at the lowest precedence. A term ending in % is taken
        // as a percent of the running total: in 200 + 10 %, r is 0.1 × 200 = 20, giving 220.
        double v = product();
        while (id(at).equals("+") || id(at).equals("-")) {
            boolean plus = id(at++).equals("+");
            double r = product();
            if (percentTerm) {
                r *= v;
            }
            v = plus ? v + r : v - r;
        }
        return v;
    }

    private static double product() {
        double v = power();
        // single stays true only for a term with no ×, ÷ or implied product, so 200 + 10 % × 2
        // adds 0.2 rather than a percent of 200.
        boolean single = true;
        while (true) {
            String id = id(at);
            if (id.equals("times") || id.equals("divide")) {
                at++;
                double r = power();
                v = id.equals("times") ? v * r : divide(v, r);
            } else if (id.equals(TEXT) || id.equals("(") || id.equals("PI") || id.equals("e") || FUNCTIONS.contains(id)) {
                // A value directly followed by a number, bracket, constant or function is
                // multiplied by it: 2 ( 3 ) gives 6.
                v *= power();
            } else {
                break;
            }
            single = false;
        }
        // This is set after the nested calls return, so it describes this term even when brackets
        // inside it parsed terms of their own.
        percentTerm = single && id(at - 1).equals("%");
        return v;
    }

    private static double power() {
        double v = postfix();
        String id = id(at);
        if (!id.equals("x^y") && !id.equals("y\u221ax") && !id.equals("EE")) {
            return v;
        }
        at++;
        // Recursing before applying the operator makes these right-associative: 2 x^y 3 x^y 2 is
        // 2^9 = 512.
        double r = power();
        if (id.equals("x^y")) {
            return Math.pow(v, r);
        }
        if (id.equals("EE")) {
            // 5 EE 3 is 5 × 10^3 = 5000.
            return v * Math.pow(10, r);
        }
        // The left value is the radicand and the right one the degree: 8 y√x 3 = 2, and -8 y√x 3 =
        // -2. A degree of 0 has no root.
        if (r == 0) {
            throw new ArithmeticException(INVALID);
        }
        // an odd root of a negative number is negative
        return v < 0 && r % 2 == 1 ? -Math.pow(-v, 1 / r) : Math.pow(v, 1 / r);
    }

    private static double postfix() {
        double v = primary();
        // Postfix keys apply left to right, so 3 x^2 x^2 = 81.
        while (POSTFIX.contains(id(at))) {
            switch (id(at++)) {
                case "%":
                    v /= 100;
                    break;
                case "x^2":
                    v *= v;
                    break;
                case "x^3":
                    v = v * v * v;
                    break;
                case "1/x":
                    // 1/x of 0 reports DIVIDE_BY_ZERO rather than infinity.
                    v = divide(1, v);
                    break;
                default:
                    // Factorial is the remaining postfix key. It only takes whole numbers of at
                    // least 0, and 0! is 1 because the loop never runs.
                    if (v < 0 || v != Math.floor(v)) {
                        throw new ArithmeticException(INVALID);
                    }
                    double f = 1;
                    // Stopping once f is infinite keeps huge inputs from looping. From 171! on the
                    // result is Infinity, and evaluate reports TOO_LARGE.
                    for (int i = 2; i <= v && f < Double.POSITIVE_INFINITY; i++) {
                        f *= i;
                    }
                    v = f;
            }
        }
        return v;
    }

    private static double primary() {
        // The cursor moves past the token first, so that token's text is at at - 1.
        String id = id(at++);
        switch (id) {
            case TEXT:
                try {
                    return Double.parseDouble(tokens.get(at - 1).getValue());
                } catch (NumberFormatException e) {
                    throw new ArithmeticException(BAD_FORMAT);
                }
            case "PI":
                return Math.PI;
            case "e":
                return Math.E;
            case "(":
                double v = sum();
                // A missing ")" is accepted, so an unfinished "( 2 + 3" still shows 5 while it is
                // being typed.
                if (id(at).equals(")")) {
                    at++;
                }
                return v;
            default:
                // The end of the list, or an operator where a value belongs (as in "1 +"), ends up
                // here.
                if (!FUNCTIONS.contains(id)) {
                    throw new ArithmeticException(BAD_FORMAT);
                }
                // The argument is the next primary, which is the bracket that edit always adds. So
                // sin ( 30 ) x^2 squares sin 30°, not 30.
                double result = function(id, primary());
                // NaN from a domain error, such as sin^-1 2 or cosh^-1 0.5, becomes INVALID here.
                if (Double.isNaN(result)) {
                    throw new ArithmeticException(INVALID);
                }
                return result;
        }
    }

    private static double function(String id, double x) {
        // Degrees only convert the inputs of sin, cos and tan. The inverse functions convert their
        // outputs through angle, and the hyperbolic ones use x as given.
        double a = degrees ? Math.toRadians(x) : x;
        switch (id) {
            case "sin":
                return clean(Math.sin(a));
            case "cos":
                return clean(Math.cos(a));
            case "tan":
                // cos 90° is about 6e-17 before clean, so tan 90° is caught here instead of giving
                // a huge value.
                if (clean(Math.cos(a)) == 0) {
                    throw new ArithmeticException(INVALID);
                }
                return clean(Math.sin(a)) / clean(Math.cos(a));
            case "sin^-1":
                return angle(Math.asin(x));
            case "cos^-1":
                return angle(Math.acos(x));
            case "tan^-1":
                return angle(Math.atan(x));
            case "sinh":
                return Math.sinh(x);
            case "cosh":
                return Math.cosh(x);
            case "tanh":
                return Math.tanh(x);
            case "sinh^-1":
                return Math.log(x + Math.sqrt(x * x + 1));
            case "cosh^-1":
                return Math.log(x + Math.sqrt(x * x - 1));
            case "tanh^-1":
                // For |x| ≥ 1 this gives NaN, which primary turns into INVALID.
                return Math.abs(x) < 1 ? 0.5 * Math.log((1 + x) / (1 - x)) : Double.NaN;
            case "2\u221ax":
                return Math.sqrt(x);
            case "3\u221ax":
                return Math.cbrt(x);
            case "10^x":
                return Math.pow(10, x);
            case "2^x":
                return Math.pow(2, x);
            case "e^x":
                return Math.exp(x);
            default:
                // Only ln, log_10 and log_2 reach this point, and none of them takes x ≤ 0.
                if (x <= 0) {
                    throw new ArithmeticException(INVALID);
                }
                // log_2 is ln x / ln 2, so 8 gives 3 after format's rounding.
                return id.equals("ln") ? Math.log(x) : id.equals("log_10") ? Math.log10(x) : Math.log(x) / Math.log(2);
        }
    }

    /** Drops the rounding left in sin, cos and tan, e.g. sin 180° = 0. */
    private static double clean(double v) {
        return Math.abs(v) < 1e-12 ? 0 : v;
    }

    private static double angle(double radians) {
        // sin^-1 0.5 gives 30 in degrees and 0.523598775598 in radians.
        return degrees ? Math.toDegrees(radians) : radians;
    }

    private static double divide(double a, double b) {
        // Java gives Infinity for x / 0, so a zero divisor is caught first.
        if (b == 0) {
            throw new ArithmeticException(DIVIDE_BY_ZERO);
        }
        return a / b;
    }
}
