/*
 * Callback for a clicked view and its associated ResourceKey.
 */
package app.ui;

import android.view.View;

import solve.ResourceKey;

public interface ItemClickListener {
    void onItemClick(View view, ResourceKey resourceKey);
}
