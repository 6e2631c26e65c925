/*
 * Chooses by isLatex: latex text passes through untouched, and other text goes to
 * Strings.translate, which returns it unchanged.
 */
package latex;

import app.i18n.Strings;

import wire.Codec;

/** The text a Codec.Header shows: its latex as it is, or its plain text translated. */
public final class LatexUtils {
    public static String format(Codec.Header header) {
        return header.isLatex ? header.text : Strings.translate(header.text);
    }
}
