/*
 * Extends the Material TabLayout so that every tab made through newTab carries the item_tabs
 * layout as its custom view; 0 is passed as the default style attribute.
 */
package com.galvodex.calculatorplus.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import com.galvodex.calculatorplus.R;

public final class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    // Every new tab gets the app's custom tab layout.
    @Override
    public final TabLayout.Tab newTab() {
        TabLayout.Tab tab = super.newTab();
        tab.setCustomView(R.layout.item_tabs);
        return tab;
    }
}
