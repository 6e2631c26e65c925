/*
 * Provides three small services. load creates a NativeBridge and hands it, with the index, to
 * CommandDispatcher.dispatch. The tab strategy leaves every tab as TabLayoutMediator made it, and
 * translate passes formula text to Strings.translate.
 */
package app.typeface;

import androidx.annotation.NonNull;

import app.core.CommandDispatcher;
import app.core.NativeBridge;
import app.i18n.Strings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ru.noties.jlatexmath.JLatexMathAndroid;


/**
 * Stored strings by index (load), the tutorial's dot tabs, which carry no text, and the texts of
 * formulas, which go through the app's translator.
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
        // Strings.translate returns its input, so formula text stays unchanged.
        return Strings.translate(text);
    }
}
