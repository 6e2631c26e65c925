/*
 * Drives MainActivity under Robolectric and checks the Calc tab end to end. Keys are found by id
 * in the keyboard's columns and clicked through their first child, and the main looper is idled so
 * the engine's answers reach the expression and result views. The engine keeps static state, so
 * setUp resets it before each test. The tests cover live results and editing, error display, the
 * landscape scientific keys with 2nd and DEG, memory, and the keyboard swap on rotation.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.KeyButtonView;

import com.galvodex.calculatorplus.MainActivity;
import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.databinding.FragmentCalcBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import wire.Codec;

/** The Calc tab as MainActivity shows it: keys typed on its keyboard, the engine's answers on screen. */
@RunWith(RobolectricTestRunner.class)
public class CalcFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // setup() brings the activity to the resumed state, and idling runs the work it posted so
        // the Calc fragment and its views exist.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // the engine outlives a test: start from nothing typed, no memory, degrees
        Codec.pressKey("AC");
        Codec.pressKey("MC");
        if (!Codec.readFlags().degrees) {
            Codec.pressKey("DEG");
        }
        // The log is cleared after the reset keys, so assertEvent24 only sees events from the
        // test's own typing.
        ShadowLog.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentCalcBinding binding() {
        // The Calc tab is looked up by the tag "fragment_1". If no fragment has that tag, the
        // lookup returns null and this call throws.
        CalcFragment calc = (CalcFragment) controller.get().getSupportFragmentManager().findFragmentByTag("fragment_1");
        return calc.getBinding();
    }

    private List<KeyButtonView> keys() {
        List<KeyButtonView> keys = new ArrayList<>();
        ViewGroup keyboard = binding().keyboard;
        for (int c = 0; c < keyboard.getChildCount(); c++) {
            // Each keyboard child is a column, and each column child a KeyButtonView; any other
            // view there fails the cast.
            ViewGroup column = (ViewGroup) keyboard.getChildAt(c);
            for (int r = 0; r < column.getChildCount(); r++) {
                keys.add((KeyButtonView) column.getChildAt(r));
            }
        }
        return keys;
    }

    private KeyButtonView key(String id) {
        for (KeyButtonView key : keys()) {
            if (key.getKey().id.equals(id)) {
                return key;
            }
        }
        throw new AssertionError("no key " + id);
    }

    private void type(String ids) {
        for (String id : ids.split(" ")) {
            // The click goes to the key's first child, and the looper is idled once after all the
            // keys.
            key(id).getChildAt(0).performClick();
        }
        idle();
    }

    private String expression() {
        return binding().expressionText.getText().toString();
    }

    private String result() {
        return binding().resultText.getText().toString();
    }

    private void assertEvent24(String path) {
        // Passes if any log line under the tag matches, so an event logged more than once still
        // counts.
        assertTrue(ShadowLog.getLogsForTag("CommandDispatcher").stream().anyMatch(l -> l.msg.equals("event 24 " + path)));
    }

    @Test
    public void typedKeysShowTheExpressionAndResult() {
        // Portrait shows 19 keys in 4 columns.
        assertEquals(19, keys().size());
        assertEquals(4, binding().keyboard.getChildCount());
        type("1 2 + 3 times 4");
        // + × and = are icomoon glyphs
        assertEquals("12\ue9023\ue9034", expression());
        // The live result follows precedence, 12 + 3 × 4 = 24, before "=" is pressed.
        assertEquals("24", result());
        type("=");
        assertEquals("12\ue9023\ue9034\ue91d", expression());
        assertEquals("24", result());
        // Event 24 is logged with the path "calculator" on the portrait keyboard.
        assertEvent24("calculator");

        // Digits after "=" start a new expression rather than extending 24.
        type("7 8");
        binding().backspaceButton.performClick();
        assertEquals("7", expression());
        // A long click on backspace empties the expression, and an empty expression shows a result
        // of "0".
        binding().backspaceButton.performLongClick();
        assertEquals("", expression());
        assertEquals("0", result());
    }

    @Test
    public void divisionByZeroShowsTheErrorInsteadOfTheResult() {
        type("1 divide 0 =");
        // The error replaces the result area rather than appearing beside it.
        assertEquals(View.GONE, binding().scrollBottom.getVisibility());
        assertEquals(View.VISIBLE, binding().displayText.getVisibility());
        assertEquals("Cannot divide by zero", binding().displayText.getText().toString());
        // AC clears the error and brings back the result area showing "0".
        type("AC");
        assertEquals(View.VISIBLE, binding().scrollBottom.getVisibility());
        assertEquals(View.GONE, binding().displayText.getVisibility());
        assertEquals("0", result());
    }

    @Test
    @Config(qualifiers = "land")
    public void secondAndDegChangeTheKeysAndTheSine() {
        // Landscape shows the 49-key scientific keyboard.
        assertEquals(49, keys().size());
        type("sin 3 0 =");
        // In doubles sin 30° is 0.49999999999999994, and it shows as 0.5 after rounding to 12
        // digits.
        assertEquals("0.5", result());
        assertEvent24("scientific_calculator");

        type("2nd");
        // 2nd switches its key to the active background and makes the inverse keys reachable by
        // id.
        assertEquals(R.drawable.sh_key_sci_active, key("2nd").getKey().backgroundResId);
        type("sin^-1 0 . 5 =");
        // In degree mode the inverse sine of 0.5 shows as 30.
        assertEquals("30", result());
        type("2nd");
        assertEquals(R.drawable.sh_key_sci_normal, key("2nd").getKey().backgroundResId);

        type("DEG");
        assertEquals(R.drawable.ic_rad, key("DEG").getKey().resId);
        // In radians sin 30 is about -0.98803162409286, shown here with 12 significant digits.
        type("sin 3 0 =");
        assertEquals("-0.988031624093", result());
        // DEG toggles, so pressing it again brings back degrees and the degree icon.
        type("DEG");
        assertEquals(R.drawable.ic_degree, key("DEG").getKey().resId);
    }

    /** On a phone turned sideways, with real text sizes. */
    @Test
    @Config(qualifiers = "w760dp-h360dp-land-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memoryKeysLightMr() {
        // M+ evaluates the typed 5 and adds it to empty memory, and MR then shows as active.
        type("5 M+");
        assertEquals(R.drawable.sh_key_sci_active, key("MR").getKey().backgroundResId);
        // AC keeps memory, so MR brings back 5, and 5 × 2 = 10.
        type("AC MR times 2 =");
        assertEquals("5\ue9032\ue91d", expression());
        assertEquals("10", result());
        // the expression and the result show whole above the keys
        for (TextView text : new TextView[] {binding().expressionText, binding().resultText}) {
            Rect shown = new Rect();
            text.getGlobalVisibleRect(shown);
            // Fails if a text's laid-out height is greater than the part of it visible on screen,
            // that is, if it is clipped.
            assertTrue(text.getLayout().getHeight() <= shown.height());
        }
        type("MC");
        // MC empties memory, and MR goes back to its normal background.
        assertEquals(R.drawable.sh_key_sci_normal, key("MR").getKey().backgroundResId);
    }

    @Test
    public void rotatingSwapsTheKeyboardAndCentresTheResult() {
        // "+land" adds to the current qualifiers rather than replacing them.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle();
        assertEquals(49, keys().size());
        // Landscape centres the display vertically; portrait puts it at the bottom.
        assertEquals(Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) binding().container.getLayoutParams()).gravity);

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        idle();
        assertEquals(19, keys().size());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) binding().container.getLayoutParams()).gravity);
    }
}
