/*
 * Turns the Boolean outcome of a permission request into the next action for the activity that
 * asked. The kind given at construction picks the branch, and a kind of 1 needs an owner that is a
 * MainActivity.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import app.util.IntentHelper;

import com.galvodex.calculatorplus.MainActivity;
import com.galvodex.calculatorplus.PermissionTipsActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * The answer to a permission request. kind 1 (MainActivity, camera): a grant selects the Scan
 * tab, a denial opens PermissionTipsActivity for request 111. kind 2 (PermissionTipsActivity): a
 * grant closes the screen with RESULT_OK, a denial opens the app's system settings.
 */
public final class PermissionCallback implements ActivityResultCallback<Boolean> {
    public final Activity owner;
    public final int kind;

    public PermissionCallback(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Only kind 1 is tested here, so every other value takes the second pair of branches, not
        // only 2.
        if (kind == 1) {
            // A null result would throw a NullPointerException when it is unboxed here.
            if (granted) {
                // This cast fails unless the owner is a MainActivity whenever kind is 1.
                TabLayout.Tab tab = ((MainActivity) owner).getBinding().tabBar.getTabAt(0);
                // getTabAt returns null when there is no tab at index 0, and then nothing happens.
                if (tab != null) {
                    tab.select();
                }
            } else {
                owner.startActivityForResult(new Intent(owner, PermissionTipsActivity.class)
                        .putExtra("type", Manifest.permission.CAMERA), 111);
            }
        } else if (granted) {
            owner.setResult(Activity.RESULT_OK);
            owner.finish();
        } else {
            IntentHelper.openAppSettings(owner);
        }
    }
}
