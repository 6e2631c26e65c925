/*
 * Exposes a host's Context and Activity to code that holds only this interface.
 */
package app.base;

import android.app.Activity;
import android.content.Context;

/**
 * What a click handler needs from its host screen.
 */
public interface ContextProvider {
    Context getContext();

    Activity getActivity();
}
