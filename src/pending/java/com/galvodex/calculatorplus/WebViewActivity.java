// Placeholder until src/main/java/com/galvodex/calculatorplus/WebViewActivity.java is in the build; delete it then.
package com.galvodex.calculatorplus;

import android.app.Activity;

public final class WebViewActivity extends Activity {
    public static final int DEFAULT_FLAG = 0;
}
