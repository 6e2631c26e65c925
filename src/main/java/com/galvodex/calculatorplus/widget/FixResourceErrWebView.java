/*
 * A WebView that takes focus in touch mode and can be set through setNoTouch to ignore touches.
 */
package com.galvodex.calculatorplus.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class FixResourceErrWebView extends WebView {
    public boolean noTouch;

    public FixResourceErrWebView(Context context, AttributeSet attributeSet) {
        // Below API 23 the WebView is created with a context that has a fresh configuration.
        super(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context.createConfigurationContext(new Configuration()) : context, attributeSet, 0);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public final boolean getNoTouch() {
        return this.noTouch;
    }

    public final void setNoTouch(boolean noTouch) {
        this.noTouch = noTouch;
    }

    /**
     * With noTouch set, the event is not passed to WebView, so the page neither scrolls nor gets
     * taps, and after a refused down the framework sends the rest of that gesture elsewhere.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.noTouch ? false : super.onTouchEvent(motionEvent);
    }
}
