/*
 * Hosts the three-tab main screen (Scan, Calc, More) and opens the crop or solve screen for a
 * picture. Every tab selection goes through tabListener, which asks onTabSelectedHook whether to
 * allow it; an allowed switch records previousTab and calls showTab and updateTabStyle, and a
 * refused one goes back to previousTab. showTab keeps one fragment per tab, tagged
 * "fragment_<index>", shows and resumes only the chosen one, and sets the screen orientation,
 * which updateTabContainer follows by hiding or showing the tab bar. A saved index, a new intent's
 * "index" extra and a 111 result also change the tab.
 */
package com.galvodex.calculatorplus;

import permission.PermissionCallback;

import app.camera.AppUtils;
import app.camera.CameraFragment;
import app.camera.CameraRunnable;

import base.BaseFragment;
import app.base.BaseVBActivity;
import app.base.CalcFragment;
import base.MoreFragment;

import app.i18n.Strings;

import app.util.IntentHelper;
import app.util.ViewExtKt;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.galvodex.calculatorplus.databinding.ActivityMainBinding;
import com.galvodex.calculatorplus.widget.TabContainerLayout;
import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseVBActivity<ActivityMainBinding> {
    /**
     * Starts at 1, the Calc tab, which onCreate shows first; a refused selection falls back to
     * this value.
     */
    private int previousTab = 1;

    /**
     * Must match the three positions createFragment accepts and the three labels set in onCreate.
     */
    public final int tabCount = 3;

    /**
     * Starts at -1 so the first request always passes the 1000 ms gap, since now minus -1 exceeds
     * 1000.
     */
    private long lastRequestTime = -1L;
    /**
     * Kept in a field so onDestroy removes the same listener it added.
     */
    public final TabLayout.OnTabSelectedListener tabListener;
    public final ActivityResultLauncher<String> permissionLauncher;

    public MainActivity() {
        super();
        this.tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab it) {
                Intrinsics.checkNotNullParameter(it, "tab");
                var tabIndex = it.getPosition();
                AppUtils.logd("onTabSelected:" + tabIndex);
                // False only for the Scan tab without camera permission.
                boolean hasPermission = onTabSelectedHook(tabIndex);
                if (hasPermission) {
                    previousTab = tabIndex;
                    showTab(tabIndex);
                    updateTabStyle(tabIndex);
                } else {
                    showTab(previousTab);
                    updateTabStyle(previousTab);
                    // Selecting the previous tab again fires this listener for that position, so
                    // the bar's selection follows the shown tab.
                    TabLayout.Tab tab = getBinding().tabBar.getTabAt(previousTab);
                    if (tab != null) {
                        tab.select();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // The launcher is registered here because registerForActivityResult must be called before
        // the activity is started.
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        PermissionCallback callback = new PermissionCallback(this, 1);
        this.permissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logd("onCreate----------:" + savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // Clears any tabs already in the bar so the loop below adds exactly three.
        getBinding().tabBar.removeAllTabs();
        for (int i = 0; i < tabCount; i++) {
            var tab = getBinding().tabBar.newTab();
            TextView tv = tab.getCustomView().findViewById(R.id.tvTab);
            ImageView image = tab.getCustomView().findViewById(R.id.ivIcon);
            if (i == 0) {
                tv.setText(Strings.translate("Scan"));
                image.setImageResource(R.drawable.ic_tab_scan);
            } else if (i == 1) {
                tv.setText(Strings.translate("Calc"));
                image.setImageResource(R.drawable.ic_tab_calc);
            } else if (i == 2) {
                tv.setText(Strings.translate("More"));
                image.setImageResource(R.drawable.ic_tab_more);
            }
            TabLayout tabBar = getBinding().tabBar;
            // Only the first tab added, Scan, is selected. The listener is attached after the
            // loop, so that selection runs neither the permission hook nor showTab.
            tabBar.addTab(tab, tabBar.getTabCount() == 0);
        }
        getBinding().tabBar.addOnTabSelectedListener(tabListener);

        // post runs the runnable on the main thread after onCreate returns.
        getBinding().tabBar.post(new CameraRunnable(3, savedInstanceState, this));
        // Calc is shown directly, not through the listener, so no permission check runs.
        showTab(1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // getSelectedTabPosition gives -1 if no tab is selected; onRestoreInstanceState reads this
        // key back.
        outState.putInt("index", getBinding().tabBar.getSelectedTabPosition());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.containsKey("index")) {
            // The default 1 is never used because the key was checked. The tab bar's own selection
            // is not changed here.
            var index = savedInstanceState.getInt("index", 1);

            showTab(index);
            updateTabStyle(index);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        AppUtils.logd("onRestart----------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getBinding().tabBar.removeOnTabSelectedListener(tabListener);
        AppUtils.logd("onDestroy----------");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with RESULT_OK switches to the Scan tab. Any other result
        // leaves the tab bar alone.
        if (requestCode != 111 || resultCode != RESULT_OK) {
            return;
        }
        // Selecting tab 0 runs tabListener, so the camera permission is checked before Scan is
        // shown.
        TabLayout.Tab tab = getBinding().tabBar.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);

        // Landscape hides the tab bar, portrait shows it.
        updateTabContainer(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // -1 marks a missing extra. The extra is removed once read, and an index of 3 or more
        // reaches createFragment's exception.
        var index = intent.getIntExtra("index", -1);

        intent.removeExtra("index");
        if (index >= 0) {
            showTab(index);
            updateTabStyle(index);
        }
    }

    private boolean onTabSelectedHook(int position) {
        if (position == 0 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            // Requests are at least 1000 ms apart: with the last at 5000 and now 5600, the gap is
            // 600 and nothing is launched. abs also covers a clock set back.
            if (Math.abs(System.currentTimeMillis() - this.lastRequestTime) > 1000L) {
                permissionLauncher.launch("android.permission.CAMERA");
                this.lastRequestTime = System.currentTimeMillis();
            }
            // The switch is refused even when a request was just launched. The tab changes only on
            // a later selection, once the permission is granted.
            return false;
        }
        return true;
    }

    public final void showTab(int position) {
        // All adds, hides, shows and lifecycle caps go into one transaction, so the switch is
        // applied at once.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The selected tab's fragment, found or created in the loop; a new one is not yet
        // findable by tag before the commit.
        Fragment selected = null;

        for (int index = 0; index < tabCount; index++) {
            var tag = "fragment_" + index;
            // Fragments that the FragmentManager restored after recreation are found by tag and
            // reused, so no tab gets a second copy.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragment = createFragment(index);
                fragmentTransaction.add(R.id.frame_container, fragment, tag);
            }
            if (index == position) {
                selected = fragment;
            }
            // Every fragment is hidden and capped at STARTED first; only the chosen one is shown
            // and raised to RESUMED below.
            fragmentTransaction.hide(fragment);
            fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }

        var tag = "fragment_" + position;
        Fragment fragment = selected;
        // A position outside 0..2 finds nothing and ends in createFragment's
        // IllegalArgumentException.
        if (fragment == null) {
            fragment = createFragment(position);
            fragmentTransaction.add(R.id.frame_container, fragment, tag);
            fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }

        fragmentTransaction.show(fragment);
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        // The state-loss variant does not throw when showTab runs after state was saved, for
        // example from onNewIntent or onActivityResult.
        fragmentTransaction.commitAllowingStateLoss();
        // Only the Calc tab may rotate to landscape, where updateTabContainer hides the tab bar.
        setRequestedOrientation(position == 1 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    /**
     * Position 0 is Scan, 1 is Calc and 2 is More; showTab relies on this to add missing
     * fragments.
     */
    public static BaseFragment createFragment(int position) {
        if (position == 0) {
            return new CameraFragment();
        } else if (position == 1) {
            return new CalcFragment();
        } else if (position == 2) {
            return new MoreFragment();
        }
        throw new IllegalArgumentException("Unknown position:" + position);
    }

    public final void updateTabStyle(int position) {
        // The Scan tab uses a half-transparent black tab container (alpha 0x7F) with no divider
        // and both bar flags off. Tabs 1 and 2 use opaque white with the divider shown and
        // both flags on.
        if (position == 0) {
            getBinding().tabContainer.setBackgroundColor(0x7F000000);
            View tabDivider = this.getBinding().tabDivider;
            Intrinsics.checkNotNullExpressionValue(tabDivider, "tabDivider");
            ViewExtKt.hide(tabDivider);

            // The flags are stored in the inherited fields and also applied to the window.
            lightStatusBar = false;
            lightNavigationBar = false;
            Window window = getWindow();
            View decor = window.getDecorView();
            // The compat controller picks its implementation per API level: 30 and up, 26 to 29,
            // 23 to 25, and older.
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decor);
            controller.setAppearanceLightStatusBars(lightStatusBar);
            controller.setAppearanceLightNavigationBars(lightNavigationBar);
        } else if (position == 1) {
            // Positions 1 and 2 get the same style; any other position changes nothing.
            getBinding().tabContainer.setBackgroundColor(Color.WHITE);
            View tabDivider = this.getBinding().tabDivider;
            Intrinsics.checkNotNullExpressionValue(tabDivider, "tabDivider");
            ViewExtKt.show(tabDivider);

            lightStatusBar = true;
            lightNavigationBar = true;
            Window window = getWindow();
            View decor = window.getDecorView();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decor);
            controller.setAppearanceLightStatusBars(lightStatusBar);
            controller.setAppearanceLightNavigationBars(lightNavigationBar);
        } else if (position == 2) {
            getBinding().tabContainer.setBackgroundColor(Color.WHITE);

            View tabDivider = this.getBinding().tabDivider;
            Intrinsics.checkNotNullExpressionValue(tabDivider, "tabDivider");
            ViewExtKt.show(tabDivider);

            lightStatusBar = true;
            lightNavigationBar = true;
            Window window = getWindow();
            View decor = window.getDecorView();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decor);
            controller.setAppearanceLightStatusBars(lightStatusBar);
            controller.setAppearanceLightNavigationBars(lightNavigationBar);
        }
    }

    /**
     * Android calls onConfigurationChanged only for changes the activity handles itself; otherwise
     * it recreates the activity and this method is not reached.
     */
    public final void updateTabContainer(Configuration configuration) {
        // Any orientation other than landscape and portrait leaves the container as it is.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TabContainerLayout tabContainer = getBinding().tabContainer;
            Intrinsics.checkNotNullExpressionValue(tabContainer, "tabContainer");
            ViewExtKt.hide(tabContainer);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            TabContainerLayout tabContainer = getBinding().tabContainer;
            Intrinsics.checkNotNullExpressionValue(tabContainer, "tabContainer");
            ViewExtKt.show(tabContainer);
        }
    }

    /**
     * Both paths use request code 10 and pass the picture as "bitmap" and the frame as "rect".
     */
    public final void openSolver(Bitmap bitmap, boolean calculated, Rect frame) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // When calculated is true, SolvingActivity is opened and gets a bundle; otherwise
        // CropActivity is opened and gets extras.
        if (calculated) {
            IntentHelper.startActivityWithBundle(this, SolvingActivity.class, null, MapsKt.mapOf(new Pair<>("bitmap", bitmap), new Pair<>("rect", frame)), 10);
            return;
        }
        IntentHelper.startActivityWithExtras(this, CropActivity.class, MapsKt.mapOf(new Pair<>("bitmap", bitmap), new Pair<>("rect", frame)), 10);
    }
}
