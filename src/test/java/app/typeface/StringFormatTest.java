/*
 * Checks the strings that StringFormat.load returns, each read as the single string in the
 * returned bridge. Index 40 gives the device's ANDROID_ID, indices 50 and 51 append "/terms" and
 * "/privacy" to the server URL, index 13 matches Codec.request(13), and indices 28 to 31 are four
 * distinct strings.
 */
package app.typeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.provider.Settings;

import app.core.NativeBridge;
import app.core.NativeString;

import com.galvodex.calculatorplus.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wire.Codec;

@RunWith(RobolectricTestRunner.class)
public class StringFormatTest {

    private static String load(int index) {
        NativeBridge bridge = StringFormat.load(index);
        String s = bridge.readString();
        bridge.endMessage();
        return s;
    }

    @Test
    public void storedStrings() {
        Context context = RuntimeEnvironment.getApplication();
        // Set before the read, so load(40) has to return this exact id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        assertEquals("device-1", load(40));
        String server = context.getString(R.string.server_url);
        assertEquals(server + "/terms", load(50));
        assertEquals(server + "/privacy", load(51));

        NativeString noTickets = Codec.request(13);
        assertEquals(load(13), noTickets.value());
        assertFalse(noTickets.value().isBlank());
        // The NativeString is released once its value has been compared.
        noTickets.release();
        // A set size of 4 means no two of the four strings are equal.
        assertEquals(4, new HashSet<>(Arrays.asList(load(28), load(29), load(30), load(31))).size());
    }
}
