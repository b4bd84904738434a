package com.brivitro.repair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ServerConfig;
import backend.BackendServer;
import com.brivitro.db.DbTestSupport;
import com.brivitro.file.FileDirs;
import com.brivitro.net.NetConfig;
import com.brivitro.pda.device.PDAScanDrive;
import com.brivitro.repair.start.StartService;
import com.brivitro.repair.start.StartState;
import com.brivitro.repair.start.init.InitManager;
import com.brivitro.scan.PdaScanManager;
import com.brivitro.utils.RingManager;
import com.brivitro.version.manager.VersionManagerConfig;
import com.squareup.picasso.Picasso;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's host for runs and tests: the backend stand-in in-process on a free port with the app's
 * server settings pointed at it, Rx's io scheduler played on the calling thread, start-up run as
 * the system runs a started service, and tones played by Robolectric's silent media player.
 */
public final class AppHost {

    private static BackendServer backend;

    public static BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0, new File("stubs/backend-data.json"));
        }
        String url = backend.baseUrl();
        NetConfig.current.scanUrl = url;
        NetConfig.current.mdmsUrl = url;
        ServerConfig.CALLBACK_URL = url + "Callback/Post";
        VersionManagerConfig.PROD_URL = url;
        VersionManagerConfig.DEV_URL = url;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Requests run on Rx's io scheduler, played on the calling thread; answers still come back
        // through the main looper, which runs and tests idle as the app's user waits.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        return backend;
    }

    /** Runs the StartService that App.onCreate queued, until every init handler has run. */
    public static void startUp() throws Exception {
        // Robolectric keeps the app's singletons (and FileProvider's roots) from test to test: drop
        // those bound to the last one.
        DbTestSupport.resetSingletons();
        ReflectionHelpers.setStaticField(PdaScanManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PDAScanDrive.class, "mInstance", null);
        ReflectionHelpers.setStaticField(RingManager.class, "instance", null);
        ReflectionHelpers.setStaticField(InitManager.class, "instance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // A device has one external storage; the host's changes per test, so it is pinned to the
        // root FileDirs resolved once. Then Android creates the manifest's providers, as at start.
        ShadowEnvironment.setExternalStorageDirectory(new File(FileDirs.getZtoDir()).getParentFile().toPath());
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        backend();
        StartState.getInstance().initialized = false;
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(StartService.class, intent).create().startCommand(0, 1);
        // The service's last step is its broadcast, sent after initialized is set.
        for (int i = 0; i < 6000 && !announced(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean announced() {
        for (Intent sent : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
            if ("com.brivitro.startair.broadcast.start_service".equals(sent.getAction())) return true;
        }
        return false;
    }

    /** What the screen shows: the text of each shown text view (and a hint for an empty field). */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append('[').append(shown).append("] ");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
