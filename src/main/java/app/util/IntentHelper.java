/*
 * Static helpers that start activities. Optional map extras are handed to PassDataManager.stash
 * together with the bundle before the intent is built. The defaultsMask arguments follow a bitmask
 * convention: a set bit replaces that argument with its default. Any context that is not an
 * Activity gets FLAG_ACTIVITY_NEW_TASK. Settings and URL helpers print exceptions instead of
 * throwing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.galvodex.calculatorplus.GetTicketsActivity;

import kotlin.jvm.internal.Intrinsics;
import passdata.PassDataManager;

import java.util.Map;

public final class IntentHelper {
    // Bits of defaultsMask select default values for the optional arguments.
    public static void startActivityWithBundle(Context context, Class activityToStart, Bundle bundle, Map extras, int defaultsMask) {
        // Bit 2 discards the passed bundle and uses an empty one; bit 4 drops the extras.
        if ((defaultsMask & 2) != 0) {
            bundle = new Bundle();
        }
        if ((defaultsMask & 4) != 0) {
            extras = null;
        }
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        int flags = 0;
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is
            // not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        if (extras != null) {
            PassDataManager.INSTANCE.stash(bundle, extras);
        }
        // Any intent flags already set are replaced by setFlags, so only NEW_TASK or none are in
        // effect.
        context.startActivity(new Intent(context, activityToStart).putExtras(bundle).setFlags(flags));
    }

    // Bits of defaultsMask select default values for the optional arguments.
    public static void startActivityWithExtras(Activity activity, Class activityToStart, Map extras, int defaultsMask) {
        Bundle bundle = new Bundle();
        if ((defaultsMask & 4) != 0) {
            extras = null;
        }
        int requestCode = -1;
        // Bit 16 set gives request code -1, which Android treats as not expecting a result.
        // Otherwise the code is 0 and onActivityResult is called.
        if ((defaultsMask & 16) == 0) {
            requestCode = 0;
        }
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (extras != null) {
            PassDataManager.INSTANCE.stash(bundle, extras);
        }
        activity.startActivityForResult(new Intent(activity, activityToStart).putExtras(bundle).setFlags(0), requestCode);
    }

    public static final void openAppSettings(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flags are decided from the context argument, while the intent is built from the
     * fragment's own context; the result returns to the fragment with request code 233. The map is
     * always stashed, with no null check here.
     */
    public static void startGetTicketsActivity(Fragment fragment, Context context, Map map) {
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        int flags = 0;
        if (!(context instanceof Activity)) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        PassDataManager.INSTANCE.stash(bundle, map);
        fragment.startActivityForResult(new Intent(fragment.requireContext(), GetTicketsActivity.class).putExtras(bundle).setFlags(flags), 233);
    }

    /**
     * NEW_TASK is set unconditionally so any context can launch the viewer. If both attempts
     * throw, the failures are only printed and the call returns normally.
     */
    public static void openUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            intent.setComponent(null);
            try {
                context.startActivity(intent);
                return;
            } catch (Exception retryError) {
                retryError.printStackTrace();
                return;
            }
        }
    }
}
