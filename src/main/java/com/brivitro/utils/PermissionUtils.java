/*
 * Wraps Android runtime permission checks and requests, treating devices below API 23 (M) as
 * already granted. requestPermissions asks only for the permissions not yet held. The activity's
 * permission result is then passed to handlePermissionResult, which splits it into granted and
 * denied lists and reports them through PermissionCallback. When no denied permission would show a
 * rationale any more, it shows a dialog that leads to the app's settings page instead.
 */
package com.brivitro.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态获取权限工具类
 */
public class PermissionUtils {
    /**
     * Receives the lists built by handlePermissionResult; in onGranted isAll means nothing was
     * denied, in onDenied it means nothing was granted.
     */
    public interface PermissionCallback {
        void onGranted(int requestCode, List<String> permission, boolean isAll);

        void onDenied(int requestCode, List<String> permission, boolean isAll);
    }

    /**
     * app 已被用户永久拒绝的权限
     *
     * @param checkPermission 需要校验的权限
     */
    public static boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String... checkPermission) {
        // Below API 23 permissions come with the install, so nothing counts as permanently denied.
        if (!isRuntimePermissionSupported())
            return false;

        List<String> denPermissionList = getDeniedPermissions(activity, checkPermission);
        for (String denPermission : denPermissionList) {
            // A denied permission for which the system would still show a rationale can be asked
            // for again, so one such entry makes the answer false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, denPermission))
                return false;
        }
        return true;
    }

    /**
     * 需要的基本权限
     *
     * @param activity Activity
     * @param requestCode 请求码
     * @return 是否通过
     */
    public static boolean requestBasePermissions(@NonNull Activity activity, int requestCode) {
        // Asks for phone state, storage read and write, and camera in one request; returns true
        // only if all four are already held.
        return PermissionUtils.requestPermissions(activity, requestCode,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        );
    }

    /**
     * app 还未被授权的权限
     *
     * @param checkPermission 需要检验的权限
     * @return 校验失败的权限
     */
    public static List<String> getDeniedPermissions(@NonNull Activity activity, @NonNull String... checkPermission) {
        // Returns null both below API 23 and when every permission is held, so callers check for
        // null rather than an empty list.
        if (!isRuntimePermissionSupported())
            return null;

        List<String> deniedPermissionList = new ArrayList<>();
        for (String checkPerm : checkPermission) {
            if (ContextCompat.checkSelfPermission(activity, checkPerm) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(checkPerm);
            }
        }
        return deniedPermissionList.isEmpty() ? null : deniedPermissionList;
    }

    /**
     * 校验权限
     *
     * @param activity activity
     * @param checkPermission 需要校验的权限
     * @return 权限是否通过
     */
    public static boolean hasPermissions(@NonNull Activity activity, @NonNull String... checkPermission) {
        // Below API 23 every permission counts as held; an empty argument list also yields true.
        if (!isRuntimePermissionSupported())
            return true;

        for (String checkPerm : checkPermission) {
            if (ContextCompat.checkSelfPermission(activity, checkPerm) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * 是否支持权限管理
     */
    private static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 权限处理
     *
     * @param requestCode 请求码
     * @param activity activity
     * @param permissions 权限
     * @param grantResults 权限申请结果
     * @param permissionCallback 权限申请回调
     */
    public static void handlePermissionResult(int requestCode, Activity activity,
                                              @NonNull String[] permissions,
                                              @NonNull int[] grantResults,
                                              @NonNull PermissionUtils.PermissionCallback permissionCallback) {
        // Relies on permissions and grantResults being parallel arrays of equal length, as the
        // framework delivers them.
        List<String> grantList = new ArrayList<>();     /** 已被授权的权限 */
        List<String> deniedList = new ArrayList<>();    /** 被拒绝的权限 */

        /**
         * 分类已被授权与被拒绝的权限
         */
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantList.add(permission);
            } else {
                deniedList.add(permission);
            }
        }

        /**
         * 永久拒绝的权限
         */
        if (deniedList.size() != 0 && isPermanentlyDenied(activity, permissions)) {
            /**
             * 展示永久拒绝的弹框
             * 跳转到应用权限管理
             */
            PermissionUtils.showSettingsDialog(activity, requestCode);
            // When the settings dialog is shown the callback is not called at all for this
            // request.
            return;
        }

        /**
         * 告诉外面的人分类好的权限，由外面的人自行处理。。。
         */
        if (permissionCallback != null) {
            // Example: a request for CAMERA and READ_PHONE_STATE with only CAMERA granted calls
            // onGranted([CAMERA], false), then onDenied([READ_PHONE_STATE], false), provided the
            // settings-dialog branch was not taken.
            if (!grantList.isEmpty()) {
                permissionCallback.onGranted(requestCode, grantList, deniedList.isEmpty());
            }

            if (!deniedList.isEmpty()) {
                permissionCallback.onDenied(requestCode, deniedList, grantList.isEmpty());
            }
        }
    }

    /**
     * 动态申请权限
     *
     * @param activity Activity
     * @param permissions 需要动态申请的权限
     * @param requestCode 权限申请请求码
     * @return 权限是否已通过
     */
    public static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        // A false return means a request was started and the answer arrives later through the
        // activity's permission result.
        if (!isRuntimePermissionSupported()) return true;

        if (!hasPermissions(activity, permissions)) {
            List<String> denyList = getDeniedPermissions(activity, permissions);
            if (denyList != null) {
                // Only the missing permissions are requested, so the result arrays seen later
                // cover that subset, not the full argument list.
                ActivityCompat.requestPermissions(activity, denyList.toArray(new String[denyList.size()]), requestCode);
            }
            return false;
        }
        return true;
    }

    /**
     * 展示弹框，提示用户手动去设置里面打开权限
     *
     * @param activity activity
     * @param requestCode 请求码
     */
    public static void showSettingsDialog(@NonNull final Activity activity, final int requestCode) {
        // The dialog can't be cancelled, so its only way out is the confirm button that opens the
        // app's details settings.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("云打印需要获取电话，存储等权限，否则无法使用，点击确认进入权限管理")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        /**
                         * 跳开到应用权限管理
                         */
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // The return from the settings screen arrives in onActivityResult with
                        // this same requestCode.
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }
}
