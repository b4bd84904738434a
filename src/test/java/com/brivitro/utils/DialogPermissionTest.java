/*
 * Exercises DialogUtils' two-button dialog and PermissionUtils.handlePermissionResult under
 * Robolectric. JUnit builds a new instance per test, so each test gets a fresh resumed activity
 * and an empty got list. The shared callback logs every call as "code granted|denied [permissions]
 * isAll", so tests compare ordered calls as strings. A denial with no rationale goes to a settings
 * dialog, not the callback.
 */
package com.brivitro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** DialogUtils' two-button dialog and PermissionUtils' result handling. */
@RunWith(RobolectricTestRunner.class)
public class DialogPermissionTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String CAMERA = Manifest.permission.CAMERA;

    /**
     * setup() runs the activity through create, start and resume, so it can show dialogs and start
     * activities.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> got = new ArrayList<>();
    private final PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
        public void onGranted(int code, List<String> permission, boolean isAll) { got.add(code + " granted " + permission + " " + isAll); }
        public void onDenied(int code, List<String> permission, boolean isAll) { got.add(code + " denied " + permission + " " + isAll); }
    };

    @Test
    public void twoButtonDialog() {
        List<Integer> which = new ArrayList<>();
        DialogUtils.showTwoButtonDialog(activity, "提示", "确定删除？", "删除", "取消",
                android.R.color.holo_red_dark, (DialogInterface dialog, int w) -> which.add(w));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("确定删除？", shadowOf(dialog).getMessage().toString());
        assertEquals("删除", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click reaches the listener and dismisses the dialog through a message posted to the
        // main looper, so the looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), which);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resultsAreSortedForTheCaller() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // CAMERA is already held and PHONE asks for a rationale, so PHONE counts as an ordinary
        // denial that reaches onDenied.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        PermissionUtils.handlePermissionResult(7, activity, new String[] {PHONE, CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}, callback);
        // With one of two granted, both calls carry isAll false, and the granted call comes first.
        assertEquals(List.of("7 granted [" + CAMERA + "] false", "7 denied [" + PHONE + "] false"), got);

        got.clear();
        PermissionUtils.handlePermissionResult(7, activity, new String[] {CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED}, callback);
        // When every requested permission is granted, only onGranted runs, with isAll true.
        assertEquals(List.of("7 granted [" + CAMERA + "] true"), got);
    }

    @Test
    public void permanentDenialLeadsToTheSettings() {
        // No rationale is set on this fresh activity, so the denial counts as permanent: no
        // callback runs and a settings dialog is shown instead.
        PermissionUtils.handlePermissionResult(9, activity, new String[] {PHONE},
                new int[] {PackageManager.PERMISSION_DENIED}, callback);
        assertTrue(got.isEmpty());
        // This is the support-library AlertDialog, unlike the framework one above, so it is
        // fetched through ShadowDialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The app-details screen is started for a result with a package: URI naming this app.
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}
