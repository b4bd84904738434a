/*
 * Starts the app as Robolectric's application and runs start-up through AppHost. It then checks
 * that init finished and announced itself with a broadcast carrying its cost. It also checks that
 * the database, the image cache directory, the image loader and the runtime settings were set up,
 * with no stetho logging.
 */
package com.brivitro.repair.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.file.FileDirs;
import com.brivitro.repair.AppHost;
import com.brivitro.repair.app.App;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.utils.sp.data.Settings;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** App → StartService → every @AppInit handler of the dex → initialized, cost broadcast. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void startUpRunsEveryInitHandlerAndBroadcastsItsCost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // startUp polls for the start broadcast for up to 60 seconds, then idles the main looper.
        AppHost.startUp();

        assertTrue(StartState.getInstance().initialized);
        Intent done = null;
        // Keeps the last matching broadcast; if none was sent, done stays null and the check below
        // throws.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.brivitro.startair.broadcast.start_service".equals(sent.getAction())) done = sent;
        }
        assertTrue(done.hasExtra("extra_cost_time"));
        assertNotNull(DbOperateManager.getInstance().getPdaScanCacheOperate());
        assertTrue(new File(FileDirs.getImageCacheDir()).isDirectory());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull("RuntimeInit ran", RuntimeData.getConfig(Settings.class));
        // A release build in production starts no debugging bridge.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Waits up to five seconds for each listener thread to end, so any logging it does is
            // in before the stetho tag is read.
            if (thread.getName().startsWith("StethoListener")) thread.join(5000);
        }
        assertTrue(ShadowLog.getLogsForTag("stetho").isEmpty());
    }
}
