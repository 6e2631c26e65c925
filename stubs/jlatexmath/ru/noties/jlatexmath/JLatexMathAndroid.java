/*
 * Stand-in for JLatexMathAndroid of ru.noties:jlatexmath-android 0.2.0 (served): the app hands it
 * a translate listener, which the served class has no place for. It replaces the served class, so
 * it keeps what the served library's own classes call on it: init (from its init provider) and
 * getResourceAsStream/loadTypeface, which read the library's fonts and tables from its assets.
 */
package ru.noties.jlatexmath;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

public abstract class JLatexMathAndroid {
    /** Translates the words of a formula's text parts. */
    public interface TranslateListener {
        String translate(String text);
    }

    private static final String ASSETS = "org/scilab/forge/jlatexmath/";
    private static Context context;
    static TranslateListener translateListener;

    private JLatexMathAndroid() {
    }

    public static void init(Context context) {
        JLatexMathAndroid.context = context.getApplicationContext();
    }

    public static void setTranslateListener(TranslateListener listener) {
        translateListener = listener;
    }

    public static InputStream getResourceAsStream(String name) {
        try {
            return context().getAssets().open(ASSETS + name);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Typeface loadTypeface(String name) {
        return Typeface.createFromAsset(context().getAssets(), ASSETS + name);
    }

    private static Context context() {
        if (context == null) {
            throw new NullPointerException("JLatexMathAndroid.init(Context) was not called");
        }
        return context;
    }
}
