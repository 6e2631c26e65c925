/*
 * Explains why the runtime permission named by the "type" extra is needed and lets the user
 * request it. Without the extra the screen finishes, and if the permission is already granted,
 * onResume closes it with RESULT_OK. Otherwise the submit button launches the system request
 * through permissionLauncher, whose result goes to PermissionCallback, and each later onResume
 * checks again. Camera and photo-reading permissions get their own icon and texts.
 */
package com.galvodex.calculatorplus;

import permission.PermissionCallback;

import app.i18n.Strings;

import app.util.ViewExtKt;

import app.base.BaseVBActivity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.galvodex.calculatorplus.databinding.ActivityPermissionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionTipsActivity extends BaseVBActivity<ActivityPermissionBinding> {
    public final ActivityResultLauncher<String> permissionLauncher;

    public PermissionTipsActivity() {
        super();
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        PermissionCallback callback = new PermissionCallback(this, 2);
        // Registered in the constructor because registerForActivityResult must be called before
        // the activity is started.
        this.permissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same extra is read again in onResume.
        String permissionType = getIntent().getStringExtra("type");
        // A screen with no permission to ask for closes at once.
        if (permissionType == null) {
            finish();
            return;
        }
        // If the permission is already granted, no button or text is set up. onResume, which always
        // follows onCreate, then reports RESULT_OK and finishes.
        if (ContextCompat.checkSelfPermission(this, permissionType) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FrameLayout btnSubmit = getBinding().btnSubmit;
        Intrinsics.checkNotNullExpressionValue(btnSubmit, "btnSubmit");
        ViewExtKt.setSafeClickListener(btnSubmit, new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The type is captured from onCreate, so each tap asks for that same permission.
                PermissionTipsActivity.this.permissionLauncher.launch(permissionType);
                return Unit.INSTANCE;
            }
        });
        getBinding().permissionMessage.setText(Strings.translate("Go to settings"));

        // Any other type keeps the layout's icon, action and title, but the button still asks for
        // it.
        if (permissionType.equals("android.permission.CAMERA")) {
            getBinding().permissionIcon.setImageResource(R.drawable.ic_camera_access);

            getBinding().permissionAction.setText(Strings.translate("Allow Camera Access"));

            getBinding().permissionTitle.setText(Strings.translate("We need the permission to access camera so we can scan your math problems."));

        } else if (permissionType.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            getBinding().permissionIcon.setImageResource(R.drawable.ic_camera_photos);

            getBinding().permissionAction.setText(Strings.translate("Allow Camera photos"));

            getBinding().permissionTitle.setText(Strings.translate("We need the permission to access the photos so we can scan and upload your math problems."));
        }
    }

    @Override
    public final boolean useLightStatusBar() {
        return false;
    }

    @Override
    public final boolean useLightNavigationBar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        String permissionType = getIntent().getStringExtra("type");
        if (permissionType == null) {
            return;
        }
        // This runs on every resume, so a grant made in system settings closes the screen with
        // RESULT_OK when the user comes back.
        if (ContextCompat.checkSelfPermission(this, permissionType) == PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(defaultResult);
    }

    /**
     * 0 is the value of Activity.RESULT_CANCELED.
     */
    public static final int defaultResult = 0;
}
