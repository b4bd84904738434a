/*
 * Robolectric tests of the update flow. setUp starts a local BackendServer on a free port, points
 * VersionManagerConfig.PROD_URL at it and adds a Screen fragment to a new activity. check sets the
 * installed version code, initialises VersionManager, registers the screen with
 * VersionUpdateHelper and starts a check. The answer arrives off the main thread, so await polls
 * while idling the main looper. Tests read the update dialog from the screen's child fragments and
 * the latest toast, and either follow a download to the install intent or stop the server to force
 * download and check failures.
 */
package com.brivitro.base.util.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import com.brivitro.base.R;
import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.base.fragment.UpdateDialogFragment;
import com.brivitro.version.manager.VersionManager;
import com.brivitro.version.manager.VersionManagerConfig;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The update screens: the check through VersionUpdateHelper, the update dialog, download and install. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateHelperTest {

    public static class Screen extends BaseFragment {
        /**
         * A BaseFragment with a fixed layout that serves as the registered listener and as the
         * dialog's host.
         */
        @Override protected int getLayoutId() { return R.layout.layout_list_loading; }
    }

    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private Screen screen;

    /** FileProvider keeps each authority's roots statically; Robolectric gives every test new folders. */
    private static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Cleared before each test so FileProvider does not keep roots that point at an earlier
        // test's folders.
        forgetFileProviderRoots();
        server = BackendServer.start(0, new File("stubs/backend-data.json"));
        VersionManagerConfig.PROD_URL = server.baseUrl();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen = new Screen();
        // commitNow attaches the screen at once, so its child fragment manager can host the dialog
        // as soon as a check ends.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    }

    @After
    public void tearDown() {
        VersionUpdateHelper.getInstance().unregisterListener();
        server.stop();
        forgetFileProviderRoots();
    }

    private void check(int appVersionCode) {
        // Writes the installed version code into the package info that the shadow package manager
        // returns; with the server's data, the assertions show 1 is out of date and 2 is current.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = appVersionCode;
        VersionManager.getInstance().init(app, new VersionManagerConfig.Builder()
                .setAppKey("com.brivitro.repair")
                .setApkFileSavePath(Environment.getExternalStorageDirectory().getPath())
                .build());
        VersionUpdateHelper.getInstance().registerListener(screen);
        VersionUpdateHelper.getInstance().checkVersion();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds, running main-looper tasks between
        // checks so results posted from background threads are applied; fails if the condition
        // never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private UpdateDialogFragment dialog() {
        // Finds the dialog by tag among the screen's child fragments; the result is null while
        // none is shown.
        return (UpdateDialogFragment) screen.getChildFragmentManager().findFragmentByTag("version_update_dialog");
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String toast() {
        // Returns an empty string when no toast has been shown, so await conditions can compare
        // text without a null check.
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void updateDialogDownloadsAndInstalls() throws Exception {
        check(1);
        await(() -> dialog() != null && dialog().getDialog() != null);
        Dialog dialog = dialog().getDialog();
        assertEquals("发现新版本 1.1.0", text(dialog, R.id.title));
        assertEquals("1. 修复扫描问题\n2. 优化上传", text(dialog, R.id.content));
        // Install stays disabled until a download has finished.
        assertTrue(!dialog.findViewById(R.id.btn_install).isEnabled());

        // Pressing update shows the download panel at once; the download then runs in the
        // background until install is enabled and the progress reads 100%.
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.panel_download).getVisibility());
        await(() -> dialog.findViewById(R.id.btn_install).isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.panel_install).getVisibility());
        assertEquals("100%", text(dialog, R.id.progress));

        dialog.findViewById(R.id.btn_install).performClick();
        // Install is expected to start an ACTION_VIEW activity with the Android package-archive
        // MIME type.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void upToDateAndFailuresAreToasted() throws Exception {
        check(2);
        await(() -> toast().equals("当前是最新版本"));
        // When the app is current, the check ends in a toast and shows no dialog.
        assertNull(dialog());

        // the download fails: the dialog closes and a toast says so
        check(1);
        await(() -> dialog() != null && dialog().getDialog() != null);
        // Stopping the server after the dialog appears makes the download fail, so the dialog must
        // close with a toast.
        server.stop();
        dialog().getDialog().findViewById(R.id.btn_update).performClick();
        await(() -> toast().equals("下载错误"));
        assertNull(dialog());

        // the server is down: the check fails
        check(1);
        // The server is still stopped from the step above, and only the prefix of the check-error
        // toast is compared.
        await(() -> toast().startsWith("检查更新错误="));
    }
}
