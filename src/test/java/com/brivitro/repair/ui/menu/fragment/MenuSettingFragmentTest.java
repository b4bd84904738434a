/*
 * Opens the settings tab of a freshly entered menu, with the installed versionCode set beforehand.
 * With versionCode 1 the version check shows an update dialog for 1.1.0, whose download enables an
 * install button that starts an APK view intent, and logout starts the login form with open_login.
 * With versionCode 2 only a toast appears and no dialog is added. The check and the download
 * finish off the main thread, so the test polls with await.
 */
package com.brivitro.repair.ui.menu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brivitro.base.fragment.UpdateDialogFragment;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.login.LoginActivity;
import com.brivitro.repair.ui.menu.MenuActivity;
import com.brivitro.repair.ui.menu.MenuActivityTest;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account shown, version check → update dialog → download → install, logout to the login form. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The settings tab of the menu, for an installed app of the given version code. */
    private MenuSettingFragment settings(int appVersionCode) throws Exception {
        // The version code is changed in the package manager before the menu is built, so the
        // check compares against this value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = appVersionCode;
        // No rows are seeded, so the purge on entry has nothing to remove and the account shown is
        // the one enter() saves.
        MenuActivity activity = MenuActivityTest.enter(() -> { });
        activity.findViewById(R.id.tabSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MenuSettingFragment) MenuActivityTest.shown(activity);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep, about five seconds in all. The main looper is
        // idled on each pass so results posted back from background work are delivered, and the
        // final assert fails if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Dialog updateDialog(Fragment fragment) {
        // The dialog fragment is looked up by tag in the settings fragment's child manager; null
        // means no update dialog was added.
        Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag("version_update_dialog");
        return dialog == null ? null : ((UpdateDialogFragment) dialog).getDialog();
    }

    @Test
    public void accountUpdateInstallAndLogout() throws Exception {
        MenuSettingFragment fragment = settings(1);
        assertEquals("C01.U7", ((TextView) fragment.getView().findViewById(R.id.tvAccount)).getText().toString());

        View update = fragment.getView().findViewById(R.id.itemUpdate);
        // The update item is both visible and laid out with a non-zero height.
        assertTrue(update.isShown() && update.getHeight() > 0);
        update.performClick();
        await(() -> updateDialog(fragment) != null);
        Dialog dialog = updateDialog(fragment);
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(com.brivitro.base.R.id.title)).getText().toString());
        dialog.findViewById(com.brivitro.base.R.id.btn_update).performClick();
        // The install button becomes enabled only once the download has completed.
        await(() -> dialog.findViewById(com.brivitro.base.R.id.btn_install).isEnabled());
        // Drains every start recorded so far, since each call removes one intent, so the next read
        // returns the install intent.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        dialog.findViewById(com.brivitro.base.R.id.btn_install).performClick();
        // The install intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

        fragment.getView().findViewById(R.id.cmdLogout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // open_login makes LoginActivity show the form at once instead of the splash, as
        // LoginActivityTest checks.
        assertTrue(login.getBooleanExtra("open_login", false));
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void upToDateIsSaid() throws Exception {
        MenuSettingFragment fragment = settings(2);
        fragment.getView().findViewById(R.id.itemUpdate).performClick();
        // This toast's root view is itself the TextView, unlike the login form's custom toast.
        await(() -> ShadowToast.getLatestToast() != null
                && "当前是最新版本".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        assertNull(updateDialog(fragment));
    }
}
