package app.typeface;

import androidx.annotation.NonNull;

import app.core.CommandDispatcher;
import app.core.NativeBridge;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ru.noties.jlatexmath.JLatexMathAndroid;

import wire.Codec;

/**
 * Stored strings by index (load), the tutorial's dot tabs, which carry no text, and the texts of
 * formulas, which go through the core's texts.
 */
public final class StringFormat implements TabLayoutMediator.TabConfigurationStrategy, JLatexMathAndroid.TranslateListener {

    /** A message whose next readString() is stored string index. */
    public static NativeBridge load(int index) {
        NativeBridge bridge = new NativeBridge();
        CommandDispatcher.dispatch(index, bridge);
        return bridge;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    }

    @Override
    public String translate(String text) {
        return Codec.requestToken(text).toString();
    }
}
