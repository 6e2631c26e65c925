/*
 * Static helpers that each forward one call to a platform API and keep no state. One turns on TLS
 * session tickets for an SSL socket, two create a WindowInsets.Builder (empty or from existing
 * insets), two set stable or system window insets on a builder, and one saves styleable attribute
 * data on a CoordinatorLayout.
 */
package compat.insets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

public final class InsetsCompat {
    public static void enableSessionTickets(final SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilder(final WindowInsets insets) {
        // The builder starts out holding the values of the given insets, so later setters change
        // only the parts they touch.
        return new WindowInsets.Builder(insets);
    }

    public static void saveStyleableAttributes(final CoordinatorLayout coordinatorLayout, final Context context, final int[] attrs, final AttributeSet attributeSet, final TypedArray typedArray) {
        // The last two arguments are the default style attribute, a fixed resource id, and the
        // default style resource, where 0 means none.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 2130903295, 0);
    }

    public static void setStableInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
