/*
 * Opens the login form through LoginActivity with open_login, after setting the model to N2 and
 * running AppHost.startUp before each test. It covers the SN query broadcast and its reply, the
 * device key reset, the login request run through Rx schedulers, empty-field and key refusals, and
 * the Wi-Fi, show-password, remember and clear controls. Settings and UseInfoEntity are written
 * and read through RuntimeData, so a value saved by one form instance is what the next instance
 * opened in the same test shows.
 */
package com.brivitro.repair.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.repair.AppHost;
import com.brivitro.repair.R;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.ui.menu.MenuActivity;
import com.brivitro.repair.utils.sp.data.Regular;
import com.brivitro.repair.utils.sp.data.Settings;
import com.brivitro.repair.utils.sp.data.UseInfoEntity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login form (LoginActivity with open_login) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startUpOnAnN2() throws Exception {
        ShadowBuild.setModel("N2");
        AppHost.startUp();
    }

    /**
     * Returns the controller rather than the activity so a test can drive pause, stop, restart and
     * resume. The idle lets work posted during setup, such as the SN query, finish first.
     */
    private ActivityController<LoginActivity> form() {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("open_login", true);
        ActivityController<LoginActivity> form = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private LoginActivity open() {
        return form().get();
    }

    /**
     * Read afresh on each call, so an assertion sees what the form saved most recently.
     */
    private static Settings settings() {
        return RuntimeData.getConfig(Settings.class);
    }

    /**
     * The form's toasts use a custom view, so the text comes from its txt_message_toast child
     * rather than from the toast's root view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.brivitro.base.R.id.txt_message_toast)).getText().toString();
    }

    /**
     * Fills both fields and taps login. When a TestScheduler replaces Rx's io scheduler, the
     * request does not run during this idle but waits for triggerActions.
     */
    private static void signIn(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.et_login_code)).setText(user);
        ((EditText) activity.findViewById(R.id.et_pwd_code)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes SN, manufacturer and device key together. Because the form reads settings when it
     * opens, a test calls this before open() when the saved SN must be shown.
     */
    private static void saveDevice(String key) {
        Settings settings = settings();
        settings.sn = "N2SN04";
        settings.manufacturer = "WANYINGHE";
        settings.device_key = key;
        RuntimeData.save(settings);
    }

    /**
     * Counts every SN query broadcast the application has sent so far, so the count accumulates
     * across all form instances in a test.
     */
    private long snQueries() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> "com.android.receive_get_pda_sn".equals(sent.getAction())).count();
    }

    @Test
    public void j3SnFromTheDriverIsShownAndSavedAndTheKeyCanBeReset() {
        ActivityController<LoginActivity> form = form();
        LoginActivity activity = form.get();
        assertEquals("the driver is asked for the SN", 1, snQueries());
        // A stop followed by restart and resume sends one more query, bringing the total to 2.
        form.pause().stop().restart().resume(); // back from another screen: asked again
        assertEquals(2, snQueries());
        // The reply carries the SN in its pda_sn extra; the form shows it as "SN:" plus the value
        // and saves it to settings.sn.
        app.sendBroadcast(new Intent("com.android.receive_pda_sn").putExtra("pda_sn", "N2SN01"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SN:N2SN01", ((TextView) activity.findViewById(R.id.tv_login_sn)).getText().toString());
        assertEquals("N2SN01", settings().sn);
        assertEquals("WANYINGHE", settings().manufacturer);

        // A non-zero key is saved so that the reset to ten zeros is observable.
        saveDevice("1234567890");
        activity.findViewById(R.id.tv_dev_key).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0000000000", settings().device_key);
        assertEquals("重置成功", toast());

        // settings.sn now holds N2SN04 from saveDevice, and the query count stays at 2, so a saved
        // SN suppresses the broadcast.
        LoginActivity again = open();
        assertEquals("saved SN shown without asking the driver",
                "SN:N2SN04", ((TextView) again.findViewById(R.id.tv_login_sn)).getText().toString());
        assertEquals(2, snQueries());
    }

    @Test
    public void j4LoginSavesUserKeyAndRulesThenOpensTheMenu() {
        saveDevice("0000000000");
        LoginActivity activity = open();
        TestScheduler io = new TestScheduler();
        // Every Rx io scheduler is replaced with this TestScheduler, so each network step runs
        // only when triggerActions is called and the token can be checked as still null between
        // steps.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // The spaces around the code are trimmed. The saved code is "021001.01", and the company
        // saved is the part before the dot, "021001".
        signIn(activity, " 021001.01 ", "secret");
        assertNull("the request waits for Rx's io scheduler", RuntimeData.getConfig(UseInfoEntity.class).getToken());
        io.triggerActions();
        assertNull("its answer comes back through the main looper", RuntimeData.getConfig(UseInfoEntity.class).getToken());
        shadowOf(Looper.getMainLooper()).idle();
        // A second round of io work and main-looper delivery is needed because the bill rules are
        // requested only after the login answer has been handled.
        io.triggerActions(); // the bill rules, asked for once logged in
        shadowOf(Looper.getMainLooper()).idle();

        UseInfoEntity user = RuntimeData.getConfig(UseInfoEntity.class);
        assertEquals("021001.01", user.getU_code());
        assertEquals("021001", user.getU_company());
        assertTrue(user.getToken().length() > 0);
        // After a successful login the all-zero key has been replaced with a key from the login.
        assertNotEquals("0000000000", settings().device_key);
        // Both rule patterns are saved into Regular, as given in the login answer, before the menu
        // is opened.
        assertEquals("^[1-9]\\d{11,14}$", RuntimeData.getConfig(Regular.class).billRegex);
        assertEquals("^7\\d{11}$", RuntimeData.getConfig(Regular.class).electronBillReg);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // The form starts MenuActivity and finishes itself, so back from the menu does not return
        // to it.
        assertTrue(activity.isFinishing());

        // The menu is built from the very intent the form started.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen after login: " + AppHost.screen(menu));
    }

    @Test
    public void j4EmptyFieldsAreRefusedAndAnotherKeyIsAnIllegalLogin() {
        // With a saved key that is not all zeros, the login is answered as illegal; the key is
        // reset to zeros, no screen is started and the form stays open.
        saveDevice("1234567890");
        LoginActivity activity = open();
        // Empty fields are refused with a toast before any request is sent, so no token is saved.
        signIn(activity, "", "secret");
        assertEquals("用户名不能为空", toast());
        signIn(activity, "021001.01", "");
        assertEquals("密码不能为空", toast());
        assertNull(RuntimeData.getConfig(UseInfoEntity.class).getToken());

        signIn(activity, "021001.01", "secret");
        assertEquals("the key is reset", "0000000000", settings().device_key);
        assertTrue(toast().startsWith("请网点管理员"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Covers the Wi-Fi checkbox, the version label, show-password, remember-password and the clear
     * button on one form instance.
     */
    @Test
    public void j5RememberShowPasswordWifiClearAndVersion() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        saveDevice("0000000000");
        ActivityController<LoginActivity> form = form();
        LoginActivity activity = form.get();
        CheckBox wifiBox = activity.findViewById(R.id.cb_open_wifi);
        assertTrue("Wi-Fi box mirrors the Wi-Fi state", wifiBox.isChecked());
        // Unchecking the box turns Wi-Fi off directly through WifiManager, without opening
        // settings.
        wifiBox.performClick();
        assertFalse(wifi.isWifiEnabled());
        // Wi-Fi is switched on while the form is paused, and on resume the box follows the current
        // state.
        form.pause();
        wifi.setWifiEnabled(true); // switched on elsewhere
        form.resume();
        assertTrue(wifiBox.isChecked());
        assertNull("no Wi-Fi settings opened unasked", shadowOf(activity).getNextStartedActivity());
        // The two clicks turn Wi-Fi off and then on again. Afterwards Wi-Fi is enabled and the
        // next started activity is the system Wi-Fi settings screen.
        wifiBox.performClick();
        wifiBox.performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The version label shows the installed version name as it stands, "1.0.0".
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.tv_login_version)).getText().toString());

        EditText password = activity.findViewById(R.id.et_pwd_code);
        // The show-password box toggles the field between a visible-password input type and
        // CLASS_TEXT combined with VARIATION_PASSWORD.
        activity.findViewById(R.id.cb_show_pwd).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        activity.findViewById(R.id.cb_show_pwd).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        // Remember is checked before signing in, so the next form instance is opened with the box
        // checked and both fields refilled.
        activity.findViewById(R.id.cb_remember_pwd).performClick();
        signIn(activity, "021001.01", "secret");
        LoginActivity again = open();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remember_pwd)).isChecked());
        EditText user = again.findViewById(R.id.et_login_code);
        assertEquals("021001.01", user.getText().toString());
        assertEquals("secret", ((EditText) again.findViewById(R.id.et_pwd_code)).getText().toString());
        // The clear icon empties only the user field, which is checked here.
        again.findViewById(R.id.img_clear_code).performClick();
        assertEquals("", user.getText().toString());
    }
}
