// Placeholder until src/main/java/com/galvodex/calculatorplus/SolvingActivity.java is in the build; delete it then.
package com.galvodex.calculatorplus;

import android.app.Activity;

public final class SolvingActivity extends Activity {
}
