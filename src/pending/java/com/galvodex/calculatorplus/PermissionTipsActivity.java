// Placeholder until src/main/java/com/galvodex/calculatorplus/PermissionTipsActivity.java is in the build; delete it then.
package com.galvodex.calculatorplus;

import android.app.Activity;

public final class PermissionTipsActivity extends Activity {
}
