// Placeholder until the core (branch core) is in the build; delete it then.
package app.typeface;

import app.core.NativeBridge;

import ru.noties.jlatexmath.JLatexMathAndroid;

public final class StringFormat implements JLatexMathAndroid.TranslateListener {
    public static NativeBridge load(int index) {
        return new NativeBridge();
    }

    @Override
    public String translate(String text) {
        return text;
    }
}
