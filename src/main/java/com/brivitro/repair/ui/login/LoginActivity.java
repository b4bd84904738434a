/*
 * Entry screen that either goes straight to login or first makes sure four runtime permissions are
 * granted. With every permission granted, it sets the inherited ready flag and starts the init
 * wait. A denial or partial grant asks again with request code 1, so the flow only goes on once
 * all four are held.
 */
package com.brivitro.repair.ui.login;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivitro.utils.PermissionUtils;

import java.util.List;

/**
 * 启动页面
 */
public class LoginActivity extends InitActivity implements PermissionUtils.PermissionCallback {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // A true open_login extra skips both the permission check and the start-up wait.
        if (bundle == null ? false : bundle.getBoolean("open_login", false)) {
            //返回登入界面
            showLoginFragment();
        } else {
            //检查权限，如果有权限就进行初始化
            if (PermissionUtils.hasPermissions(this,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)) {
                onPermissionsGranted();
            } else {
                // Request code 1 must match the check in onRequestPermissionsResult, or the result
                // is ignored.
                PermissionUtils.requestBasePermissions(this, 1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void onPermissionsGranted() {
        // ready is set before waitForInit, so a start broadcast arriving after this point can also
        // show the login screen.
        ready = true;
        waitForInit();
    }

    // 权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is passed on, and this activity serves as both context and callback.
        if (requestCode == 1) {
            PermissionUtils.handlePermissionResult(requestCode, this, permissions, grantResults, this);
        }
    }

    @Override
    public void onGranted(int requestCode, List<String> grantedPermissions, boolean allGranted) {
        // A partial grant asks again, so the user stays on this screen until all permissions are
        // granted.
        if (!allGranted) {
            PermissionUtils.requestBasePermissions(this, 1);
        } else {
            onPermissionsGranted();
        }
    }

    @Override
    public void onDenied(int requestCode, List<String> deniedPermissions, boolean neverAskAgain) {
        // Asks again only when the user chose never ask again; a plain denial waits for the next
        // result.
        if (neverAskAgain) {
            PermissionUtils.requestBasePermissions(this, 1);
        }
    }
}
