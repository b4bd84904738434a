/*
 * Robolectric tests of the ScanClient singleton. One test checks that disconnect returns within a
 * bounded wait and that connect succeeds afterwards. The other checks that a repeated connect
 * returns false and that one broadcast scan reaches the listener exactly once. Each test starts
 * from a cleared singleton, so neither sees the other's connection state.
 */
package app.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A second connect (as on resume) keeps one registration, so each scan arrives once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanClientTest {
    @Before public void freshClient() {
        // Clears the private static singleton by reflection so getInstance builds a new client for
        // each test instead of returning one an earlier test left connected.
        ReflectionHelpers.setStaticField(ScanClient.class, "instance", null);
    }

    /** The service stand-in is missing, so it never reports itself disconnected: the wait ends at its cap. */
    @Test public void disconnectEndsWhileServiceStillReportsConnected() throws Exception {
        ScanClient client = ScanClient.getInstance(RuntimeEnvironment.getApplication());
        client.connect();
        // disconnect runs on a daemon thread so a wait that never ends cannot hang the test run;
        // join allows it up to 20 seconds, and the assert fails if it is still running.
        Thread disconnect = new Thread(client::disconnect);
        disconnect.setDaemon(true);
        disconnect.start();
        disconnect.join(20000);
        assertFalse("disconnect returns", disconnect.isAlive());
        // A second disconnect after the first has returned must not block, and connect then has to
        // report true, so the client counts itself disconnected.
        client.disconnect();
        assertTrue(client.connect());
    }

    @Test public void reconnectDeliversEachScanOnce() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> got = new ArrayList<>();
        ScanClient client = ScanClient.getInstance(app);
        client.setListener(new ScanListener() {
            @Override public void onScanResult(ScanResult result) { got.add(result.data); }
            @Override public void onScanFail(int failType, String failDetail) { }
            @Override public void onDecoderConnected() { }
            @Override public void onDecoderDisconnected() { }
            @Override public void onConnectStarted() { }
            @Override public void onDisconnectStarted() { }
        });
        client.connect();
        // The false result means the repeated connect took no action; the single broadcast below
        // then checks that the delivery count is one, not two.
        assertFalse(client.connect());
        app.sendBroadcast(new Intent("com.android.receive_scan_action").putExtra("data", "IW-1"));
        // Runs the main looper so the broadcast reaches the receiver before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("IW-1"), got);
    }
}
