// Placeholder until src/main/java/com/galvodex/calculatorplus/widget/DialogHelper.java is in the build; delete it then.
package com.galvodex.calculatorplus.widget;

import androidx.lifecycle.LifecycleOwner;

import java.util.WeakHashMap;

public final class DialogHelper {
    public static final WeakHashMap<LifecycleOwner, DialogHelper> cache = new WeakHashMap<>();
}
