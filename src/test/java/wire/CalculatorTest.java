/*
 * Drives the calculator by named keys and checks what it reports back through Callbacks. Each key
 * string is split on spaces and passed to Codec.pressKey, so "1 2" types twelve digit by digit.
 * The listener keeps the last batch as an expression string (text tags raw, other tags bracketed),
 * the last notice's content and error message, and a count of closes. setUp registers the test as
 * the static listener, clears the display and memory, and forces degree mode, so every test starts
 * from the same state.
 */
package wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The calculator as the calc screen drives it: keys through Codec.pressKey, results through Callbacks. */
public class CalculatorTest implements Callbacks.Listener {
    private String expression;
    private String result;
    private String error;
    /**
     * JUnit makes a new instance per test, so this count starts at zero in each one.
     */
    private int closes;

    @Before
    public void setUp() {
        // The listener must be in place before the first key, or the callbacks raised by setUp's
        // own keys would be lost.
        Callbacks.listener = this;
        // MC matters because memory would otherwise carry over from the memory test.
        keys("AC MC");
        if (!Codec.readFlags().degrees) {
            // DEG toggles the mode (the functions test flips it off and back), so it is pressed
            // only when degrees are off.
            keys("DEG");
        }
    }

    @After
    public void tearDown() {
        Callbacks.listener = null;
    }

    @Override
    public void onBatch(Codec.Batch batch) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> tag : batch.FormulaList) {
            // For example the keys "1 2 + 3" give "12[+]3": typed characters come as text tags,
            // and operators and functions as their names in brackets.
            sb.append(tag.getKey().equals("text") ? tag.getValue() : "[" + tag.getValue() + "]");
        }
        expression = sb.toString();
    }

    @Override
    public void onNotice(Codec.Notice notice) {
        // Every notice is required to be of type text, so a notice of any other type fails the
        // test at once.
        assertEquals("text", notice.Result.CalcResultType);
        result = notice.Result.Content;
        error = notice.Result.ErrMsg;
    }

    @Override
    public void onClose() {
        closes++;
    }

    private void keys(String keys) {
        for (String key : keys.split(" ")) {
            Codec.pressKey(key);
        }
    }

    private void assertResult(String keys, String expected) {
        // The leading AC makes each case independent of the one before, and the key string doubles
        // as the failure message.
        keys("AC " + keys);
        assertEquals(keys, expected, result);
        assertEquals(keys, "", error);
    }

    @Test
    public void precedenceBracketsAndEquals() {
        keys("1 2 + 3 times 4 =");
        assertEquals("12[+]3[times]4[=]", expression);
        assertEquals("24", result);
        assertEquals(1, closes);
        // The sequence goes on after "=" from the previous result, so the expression starts with
        // 24.
        keys("times 2 =");
        assertEquals("24[times]2[=]", expression);
        assertEquals("48", result);
        assertResult("( 1 2 + 3 ) times 4 =", "60");
        // The bracket is never closed, and "=" is expected to close it: 2×(3+4)=14.
        assertResult("2 times ( 3 + 4 =", "14");
        // Powers group to the right: 2^(3^2)=512, where left grouping would give 64.
        assertResult("2 x^y 3 x^y 2 =", "512");
        assertResult("2 PI divide PI =", "2");
        assertResult("7 - 1 0 . 5 =", "-3.5");
        // The shown result is rounded, so binary error such as 0.30000000000000004 never appears.
        assertResult("0 . 1 + 0 . 2 =", "0.3");
    }

    @Test
    public void percent() {
        // Percent after + or - takes that share of the left operand (50+5=55, 50-5=45), after
        // times it is a plain hundredth (50×0.1=5), and alone it divides by 100.
        assertResult("5 0 + 1 0 % =", "55");
        assertResult("5 0 - 1 0 % =", "45");
        assertResult("5 0 times 1 0 % =", "5");
        assertResult("2 0 %", "0.2");
    }

    @Test
    public void functionsInDegreesAndRadians() {
        assertTrue(Codec.readFlags().degrees);
        assertResult("sin 3 0 =", "0.5");
        assertResult("cos 1 8 0 =", "-1");
        assertResult("sin^-1 0 . 5 =", "30");
        assertResult("tan 4 5 =", "1");
        keys("DEG");
        assertFalse(Codec.readFlags().degrees);
        assertResult("sin PI divide 2 =", "1");
        // acos(-1) is π, shown to 12 significant digits.
        assertResult("cos^-1 plus_minus 1 =", "3.14159265359");
        // In radians sin π gives a tiny non-zero double, and the expected "0" shows that the
        // result is rounded.
        assertResult("sin PI =", "0");
        assertResult("sinh^-1 sinh 2 =", "2");
        keys("DEG");
        // Postfix keys such as x!, 1/x, x^2 and x^3 give a result without "=": 3 squared is 9,
        // then cubed is 729.
        assertResult("5 x!", "120");
        // "2√x" is one key name that takes a root, here the square root of 9.
        assertResult("2\u221ax 9 =", "3");
        assertResult("3\u221ax 2 7 =", "3");
        // y√x takes the root of the left operand, with the degree typed after it: the cube root of
        // 27.
        assertResult("2 7 y\u221ax 3 =", "3");
        assertResult("4 1/x", "0.25");
        assertResult("3 x^2 x^3", "729");
        assertResult("log_10 1 0 0 0 =", "3");
        assertResult("log_2 8 =", "3");
        assertResult("2^x 1 0 =", "1024");
        assertResult("ln e^x 2 =", "2");
        assertResult("2 EE 3 =", "2000");
    }

    @Test
    public void memory() {
        // Memory adds up across AC: 5+2=7, then 1 M- leaves 6.
        keys("5 M+ AC 2 M+");
        assertTrue(Codec.readFlags().hasMemory);
        keys("AC 1 M-");
        assertResult("MR + 1 =", "7");
        // The recalled 6 appears as typed text, not as a bracketed tag.
        assertEquals("6[+]1[=]", expression);
        keys("MC");
        assertFalse(Codec.readFlags().hasMemory);
        assertResult("MR", "0");
    }

    @Test
    public void editingKeysShowAsText() {
        keys("AC 1 2 3 backspace");
        assertEquals("12", expression);
        keys("plus_minus");
        assertEquals("-12", expression);
        keys("+ sin");
        // A function key adds its name and an opening bracket as two tags.
        assertEquals("-12[+][sin][(]", expression);
        // The single backspace removes both the sin tag and its bracket, and the second "." is
        // ignored.
        keys("backspace 5 . . 5");
        assertEquals("-12[+]5.5", expression);
        // The result arrives without "=": -12+5.5 is shown live as it is typed.
        assertEquals("-6.5", result);
        keys("AC Rand");
        double random = Double.parseDouble(expression);
        assertTrue(random >= 0 && random < 1);
        keys("AC");
        assertEquals("", expression);
        assertEquals("0", result);
    }

    @Test
    public void errorsShowAMessage() {
        // No error is reported before "="; only "=" reports one.
        keys("AC 1 divide 0");
        assertEquals("", error);
        // For example, 170! is about 7.3e306, so squaring it overflows a double. tan 90 fails in
        // the degree mode that setUp sets.
        for (String keys : new String[] {"1 divide 0 =", "0 1/x", "2\u221ax plus_minus 4 =", "ln 0 =", "tan 9 0 =",
                "sin^-1 2 =", "plus_minus 3 x!", "( ) =", "1 7 0 x! x^2 ="}) {
            keys("AC " + keys);
            if (!keys.endsWith("=")) {
                keys("=");
            }
            assertFalse(keys, error.isBlank());
            assertEquals(keys, "", result);
        }
        // No failed "=" closes anything; by contrast, the first successful "=" in
        // precedenceBracketsAndEquals counts one close.
        assertEquals(0, closes);
    }
}
