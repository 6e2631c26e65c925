// Placeholder until src/main/java/com/galvodex/calculatorplus/TutorialActivity.java is in the build; delete it then.
package com.galvodex.calculatorplus;

import android.app.Activity;

public final class TutorialActivity extends Activity {
}
