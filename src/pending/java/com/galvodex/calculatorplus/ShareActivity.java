// Placeholder until src/main/java/com/galvodex/calculatorplus/ShareActivity.java is in the build; delete it then.
package com.galvodex.calculatorplus;

import app.base.BaseVBActivity;

import com.galvodex.calculatorplus.databinding.ActivityShareBinding;

public final class ShareActivity extends BaseVBActivity<ActivityShareBinding> {
}
