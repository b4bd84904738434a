/*
 * Runs VersionManager against a local BackendServer serving stub data, with the production and
 * development URLs pointed at it. init fakes the installed version code, builds the config and
 * registers a listener. That listener appends one string per callback to events, the log every
 * assertion reads. HTTP work runs on another thread with callbacks delivered through the main
 * looper, so await alternates short sleeps with idling that looper. One test follows check,
 * download and install; the other covers an unreachable server, an up-to-date app and a missing
 * package.
 */
package com.brivitro.version.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import backend.BackendServer;
import com.brivitro.version.manager.model.UpdateInfo;
import com.brivitro.version.manager.preferences.CheckUpdatePreferences;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** VersionManager checks against the backend stand-in, downloads and installs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionManagerTest {

    private BackendServer server;
    private Application app;
    private final List<String> events = new ArrayList<>();
    private UpdateInfo update;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one actually bound.
        server = BackendServer.start(0, new File("stubs/backend-data.json"));
        // These URLs are static fields, so each test resets them; checkBranches then points
        // PROD_URL at a dead port.
        VersionManagerConfig.PROD_URL = server.baseUrl();
        VersionManagerConfig.DEV_URL = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // FileProvider caches its roots across tests; each test has its own storage directory.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The config as VersionUpdateInit builds it; the app runs as the given version code. */
    private VersionManager init(int appVersionCode, boolean hasDev) {
        return init(appVersionCode, hasDev, false);
    }

    private VersionManager init(int appVersionCode, boolean hasDev, boolean systemDownload) {
        // The installed versionCode is written into the shadow package info, so the manager
        // compares the server's version with this number.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = appVersionCode;
        VersionManagerConfig config = new VersionManagerConfig.Builder()
                .setAppKey("com.brivitro.repair")
                .setApkFileSavePath(Environment.getExternalStorageDirectory().getPath())
                .setHasNeedAutoInstall(false)
                .setHasNeedAutoDownload(false)
                .setInstallPackageAutoDelete(true)
                .setUseCustomVersion(false)
                .setDownloadManagerTitle("下载中...")
                .setUseSystemDownload(systemDownload)
                .build();
        config.setHasDev(hasDev);
        // VersionManager is a singleton, so each init call reconfigures the same instance.
        VersionManager.getInstance().init(app, config);
        VersionManager.getInstance().addOnVersionUpdateListener(new OnVersionUpdateListener() {
            public void onVersionUpdate(UpdateInfo info) { update = info; events.add("update"); }
            public void onVersionNotUpdate() { events.add("notUpdate"); }
            public void onVersionUpdateFail(Exception e) { events.add("fail"); }
            public void onDownloadProgress(long total, long current, long progress) { events.add("progress " + progress); }
            public void onDownloadFinish() { events.add("finish"); }
            public void onDownloadFail(Exception e) { events.add("downloadFail"); }
        });
        return VersionManager.getInstance();
    }

    /** Runs the main looper until the callback arrives (the HTTP work runs on its own thread). */
    private void await(String event) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the assertion fails and prints
        // the events seen so far.
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    @Test
    public void checkDownloadInstall() throws Exception {
        VersionManager manager = init(1, false);
        manager.checkVersion();
        await("update");
        assertEquals("1.1.0", update.getVersionName());
        assertEquals("1. 修复扫描问题\n2. 优化上传", update.getContent());

        manager.download();
        await("finish");
        File apk = new File(manager.getDownloadPath());
        // The package is saved under the configured external storage path as 2.apk.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "2.apk").getCanonicalPath(), apk.getCanonicalPath());
        assertArrayEquals(Files.readAllBytes(new File("stubs/version-package.apk").toPath()), Files.readAllBytes(apk.toPath()));
        // Progress must reach 100 and be reported before the finish callback.
        assertTrue(events.toString(), events.contains("progress 100") && events.indexOf("progress 100") < events.indexOf("finish"));

        manager.install();
        // Installing starts a view intent for the package MIME type, with a content URI from the
        // FileProvider rather than a file URI.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("com.brivitro.repair.fileProvider", intent.getData().getAuthority());
    }

    @Test
    public void checkBranches() throws Exception {
        // the prod address is down: the check fails
        VersionManagerConfig.PROD_URL = "http://127.0.0.1:1/";
        // Nothing listens on port 1 of the loopback address, so the check ends in the fail
        // callback.
        init(2, false).checkVersion();
        await("fail");

        // hasDev picks the dev address; up to date: "no update", and the package of the installed
        // version is deleted
        File apk = new File(Environment.getExternalStorageDirectory(), "2.apk");
        Files.write(apk.toPath(), new byte[] {1});
        // The one-byte file and saved version code 2 mark a package already downloaded for version
        // 2. With the app itself at version 2, the check must report no update and delete the
        // file.
        CheckUpdatePreferences.saveVersionCode(app, 2);
        init(2, true).checkVersion();
        await("notUpdate");
        assertFalse(apk.exists());
        assertFalse(events.contains("update"));

        // a package the server can't serve: the download fails, whether the app or the system
        // downloads it
        server.data.getAsJsonObject("version").addProperty("file", "stubs/none.apk");
        // Running as version 1 makes the check offer an update again, now pointing at a file the
        // server lacks.
        VersionManager manager = init(1, true);
        manager.checkVersion();
        await("update");
        manager.download();
        await("downloadFail");
        // Clearing the log keeps the next await from matching the earlier downloadFail.
        events.clear();
        manager = init(1, true, true);
        manager.checkVersion();
        await("update");
        manager.download();
        DownloadManager system = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request just queued by download is the last one, at index count minus one.
        DownloadManager.Request request = shadowOf(system).getRequest(shadowOf(system).getRequestCount() - 1);
        request.setDescription(""); // Robolectric's cursor can't read an unset description
        // The manager must notice this failed status to report downloadFail.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        await("downloadFail");
        // Three more seconds of main-looper time let any repeated status checks run; downloadFail
        // must then appear exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("reported once", events.indexOf("downloadFail"), events.lastIndexOf("downloadFail"));
    }
}
