/*
 * Drives the camera permission tips screen through both outcomes of the system dialog. A shared
 * helper checks the screen's label, taps its button and feeds the permission request back with a
 * grant or a denial. A grant must close the screen with RESULT_OK at once. A denial must send the
 * user to the app's system settings page instead, and the screen must close once the permission
 * has been granted there and the screen resumes.
 */
package com.galvodex.calculatorplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionTipsActivityTest {
    /**
     * setup() takes the activity through create, start and resume. The "type" extra names the
     * permission the screen asks for, which sets the "Allow Camera Access" label checked below.
     */
    private final ActivityController<PermissionTipsActivity> controller = Robolectric.buildActivity(PermissionTipsActivity.class,
            new Intent(Intent.ACTION_VIEW).putExtra("type", Manifest.permission.CAMERA)).setup();
    private final PermissionTipsActivity tips = controller.get();

    /** Taps "Go to settings" and answers the system's permission dialog. */
    private void answer(boolean granted) {
        assertEquals("Allow Camera Access", tips.getBinding().permissionAction.getText().toString());
        tips.getBinding().btnSubmit.performClick();
        // The click must have gone through requestPermissions; Robolectric records that request,
        // and its code and permission list are replayed into the result callback.
        ShadowActivity.PermissionsRequest request = shadowOf(tips).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The grant is recorded on the application before the callback runs, so any check the
        // activity makes against the real permission state agrees with the result array.
        if (granted) {
            shadowOf(tips.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        tips.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {granted ? 0 : -1});
    }

    @Test
    public void grantClosesWithOk() {
        answer(true);
        assertTrue(tips.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tips).getResultCode());
    }

    @Test
    public void denialOpensAppSettingsAndAGrantThereClosesWithOk() {
        answer(false);
        // After a denial the screen stays open and waits for the user to come back from settings.
        assertFalse(tips.isFinishing());
        Intent settings = shadowOf(tips).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + tips.getPackageName(), settings.getDataString());

        shadowOf(tips.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and resuming stands for returning from the settings page; the resume must see
        // the new grant and finish the screen.
        controller.pause().resume();
        assertTrue(tips.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tips).getResultCode());
    }
}
