/*
 * Returns each text exactly as given, so a null input comes back as null.
 */
package app.i18n;

/**
 * The app's translator for its UI texts. English is the only language the app ships, so a text
 * is its own translation.
 */
public final class Strings {
    public static String translate(String text) {
        return text;
    }
}
