// Placeholder until the core (branch core) is in the build; delete it then.
package wire;

public final class Codec {
    public static boolean isEnabled() {
        return false;
    }

    public static String requestToken(String text) {
        return text;
    }

    public static void sendText(String text) {
    }
}
