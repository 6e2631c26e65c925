// Placeholder until src/main/java/com/galvodex/calculatorplus/CropActivity.java is in the build; delete it then.
package com.galvodex.calculatorplus;

import android.app.Activity;

public final class CropActivity extends Activity {
    public static void updateBound(CropActivity activity) {
    }
}
