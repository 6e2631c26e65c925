// Placeholder until src/main/java/com/galvodex/calculatorplus/widget/StepContainerLayoutV2.kt is in the build; delete it then.
package com.galvodex.calculatorplus.widget;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class StepContainerLayoutV2 extends View {
    public Function1<Boolean, ?> changeCallback;
    public boolean expanded;

    public StepContainerLayoutV2(Context context) {
        super(context);
    }
}
