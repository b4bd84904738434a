/*
 * Two Robolectric tests of the scanning core. The first resets the scan manager and driver
 * singletons, points the callback URL at a local BackendServer and sets the device model. It then
 * sends one scan broadcast and polls ScanConfig.stopped until the server's reply sets it, after
 * which a key press shows the refusal toast and a further broadcast is not delivered. The second
 * drives CycleScanner against a recording ScanDevice through a pause round and a stop round.
 * tearDown destroys the driver, stops the server and clears the static stopped flag that both
 * tests share through ScanConfig.
 */
package app.scanner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.config.ServerConfig;
import backend.BackendServer;

import com.brivitro.pda.device.PDAScanDrive;
import com.brivitro.pda.device.api.device.Device;
import com.brivitro.scan.PdaScanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** An Evrovel handset asks the licence server (stand-in, always refuses) and stops scanning. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenceCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    /**
     * Sends the code as the byte-array and length extras of the broadcast, then idles the main
     * looper so receivers run before the caller checks results.
     */
    private void scanBroadcast(String code) {
        app.sendBroadcast(new Intent("urovo.rcv.message").putExtra("barocode", code.getBytes())
                .putExtra("length", code.length()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After public void tearDown() {
        PDAScanDrive.getInstance().destroy();
        if (server != null) server.stop();
        // ScanConfig.stopped is static, so it is reset here; otherwise later tests in the same JVM
        // would start with scanning already stopped.
        ScanConfig.stopped = false;
    }

    @Test public void refusalStopsScanning() throws Exception {
        ReflectionHelpers.setStaticField(PdaScanManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PDAScanDrive.class, "mInstance", null);
        // Port 0 lets the server pick a free port, and the callback URL is built from the base URL
        // it actually got.
        server = BackendServer.start(0, new File("stubs/backend-data.json"));
        ServerConfig.CALLBACK_URL = server.baseUrl() + "Callback/Post";
        ShadowBuild.setModel("S7");
        final List<String> got = new ArrayList<>();
        PdaScanManager.getInstance().addListener(new PdaScanManager.ScanListener() {
            @Override public void onScan(String code) { got.add(code); }
            @Override public void onSnResult(String status, String message) { }
        });
        PdaScanManager.getInstance().init(app);
        scanBroadcast("S7-1001");
        // The licence reply arrives off the main thread, so the test polls up to 200 times at 50
        // ms, about 10 seconds, before asserting.
        for (int i = 0; i < 200 && !ScanConfig.stopped; i++) {
            Thread.sleep(50);
        }
        assertTrue("the licence server's refusal stops scanning", ScanConfig.stopped);
        // Once stopped, a key-down with code 134 is expected to produce the refusal toast rather
        // than a scan.
        PdaScanManager.getInstance().keyDown(134, new KeyEvent(KeyEvent.ACTION_DOWN, 134));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未经蓝鲸授权设备，暂时无法使用扫描！", ShadowToast.getTextOfLatestToast());
        scanBroadcast("S7-1002");
        // Only the first code reaches the listener; the one sent after the stop is dropped.
        assertEquals(List.of("S7-1001"), got);
        // Initialising the driver's private device and then destroying the driver must leave no
        // receiver for the scanner-button action, so destroy undoes what init registered.
        ReflectionHelpers.<Device>getField(PDAScanDrive.getInstance(), "mDevice").init(app);
        PDAScanDrive.getInstance().destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("android.intent.action.SCANNER_BUTTON_DOWN")));
        // Clears the driver singleton so the next getInstance, including the one in tearDown,
        // builds a new driver.
        ReflectionHelpers.setStaticField(PDAScanDrive.class, "mInstance", null);
    }

    /** A pause or stop during the scan window leaves the device stopped; a stop ends the thread. */
    @Test public void cycleEndsWithTheDeviceStopped() throws Exception {
        ReflectionHelpers.setStaticField(PDAScanDrive.class, "mInstance", null);
        final List<String> calls = new CopyOnWriteArrayList<>();
        // The device records only resume and stop; the list is copy-on-write because CycleScanner
        // writes to it from its scan thread while the test reads it.
        CycleScanner cycle = new CycleScanner(new ScanDevice() {
            @Override public void scan() { }
            @Override public void pause() { }
            @Override public void resume() { calls.add("resume"); }
            @Override public void close() { }
            @Override public void setStrategy(ScanStrategy strategy) { }
            @Override public void setListener(ResultListener l) { }
            @Override public void stop() { calls.add("stop"); }
        });
        for (int round = 0; round < 2; round++) {
            calls.clear();
            cycle.startScan();
            // Waits up to 100 times at 20 ms for the first resume, which shows the scan thread has
            // entered its window before it is paused or stopped.
            for (int i = 0; i < 100 && !calls.contains("resume"); i++) Thread.sleep(20);
            Thread thread = ReflectionHelpers.getField(cycle, "scanThread");
            // Round 0 pauses and round 1 stops the same CycleScanner, so the second round also
            // checks that startScan works again after a pause.
            if (round == 0) cycle.pauseScan(); else cycle.stopScan();
            Thread.sleep(200);
            assertEquals("stop", calls.get(calls.size() - 1));
            // After a pause the thread is expected to stay alive; after a stop it must have ended
            // within the 200 ms sleep.
            assertEquals(round == 0, thread.isAlive());
        }
        // Resets the static scanEnabled flag so later tests do not start with scanning enabled.
        ScanConfig.scanEnabled = false;
    }
}
