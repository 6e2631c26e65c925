/*
 * Covers MainActivity's tab switching around camera permission, the "index" extra and recreation.
 * Each test gets a controller that is already set up, and main() drains the main looper before
 * every access, so posted tab changes have landed. Selecting scan (tab 0) without permission
 * leaves tab 1 shown and records a permission request, which answerCameraRequest answers by
 * calling onRequestPermissionsResult directly. assertTab checks both the tab bar's selection and
 * which of the three fragments is hidden.
 */
package com.galvodex.calculatorplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts from a freshly
     * set-up activity.
     */
    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    private MainActivity main() {
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The tab bar shows position, and only that tab's fragment is shown. */
    private void assertTab(int position) {
        MainActivity main = main();
        assertEquals(position, main.getBinding().tabBar.getSelectedTabPosition());
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        for (int i = 0; i < 3; i++) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("fragment_" + i);
            // The tag is the failure message, so an assertion names the fragment whose visibility
            // is wrong.
            assertEquals("fragment_" + i, i != position, fragment.isHidden());
        }
    }

    private void answerCameraRequest(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(main()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (granted) {
            // Granted before the callback, so a permission check made while the result is handled
            // sees it.
            shadowOf(main().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        main().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {granted ? 0 : -1});
    }

    @Test
    public void scanIsRefusedWithoutCameraPermissionAndShownOnceGranted() {
        main().getBinding().tabBar.getTabAt(0).select();
        // Still tab 1 because the permission request has not been answered yet.
        assertTab(1);

        answerCameraRequest(true);
        assertTab(0);
        // The scan tab is shown without a light status bar.
        assertFalse(main().lightStatusBar);
    }

    @Test
    public void deniedCameraOpensPermissionTipsWhoseGrantSelectsScan() {
        main().getBinding().tabBar.getTabAt(0).select();
        answerCameraRequest(false);
        assertTab(1);
        // A denial starts PermissionTipsActivity for a result, naming the permission in its "type"
        // extra.
        ShadowActivity.IntentForResult tips = shadowOf(main()).getNextStartedActivityForResult();
        assertEquals(PermissionTipsActivity.class.getName(), tips.intent.getComponent().getClassName());
        assertEquals(Manifest.permission.CAMERA, tips.intent.getStringExtra("type"));

        shadowOf(main().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Permission is granted before the RESULT_OK comes back, and then scan is selected.
        shadowOf(main()).receiveResult(tips.intent, Activity.RESULT_OK, null);
        assertTab(0);
    }

    @Test
    public void indexExtraShowsThatTabOnce() {
        Intent intent = new Intent(main(), MainActivity.class).putExtra("index", 2);
        controller.newIntent(intent);
        main();
        // The extra is removed once it has been handled, so the tab is forced only for this
        // delivery.
        assertFalse(intent.hasExtra("index"));
        for (int i = 0; i < 3; i++) {
            assertEquals(i != 2, main().getSupportFragmentManager().findFragmentByTag("fragment_" + i).isHidden());
        }
    }

    @Test
    public void savedTabComesBackAfterRecreation() {
        main().getBinding().tabBar.getTabAt(2).select();
        // Recreation destroys and rebuilds the activity, and tab 2 must come back from the saved
        // state.
        controller.recreate();
        assertTab(2);
    }
}
