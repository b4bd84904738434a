/*
 * Checks the scanner stack under Robolectric. PdaScanManager gets a driver through PDAScanDrive
 * from Build.MODEL, and each driver or vendor wrapper turns broadcast intents into codes for a
 * listener. Codes and SN answers from both listener types collect in got, while calls logs the
 * pause and start requests a wrapper makes on the ScanStrategy it holds, so asserts compare whole
 * sequences. The before hook clears both static instance fields by reflection so each test's model
 * starts from a null instance. Several tests init a driver twice, destroy it, and check that no
 * receiver or later broadcast remains; others cover the lock screen, time picker and age helpers.
 */
package com.brivitro.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.device.ScanManager;
import android.os.Looper;
import android.view.KeyEvent;

import app.scan.ScanClient;
import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.evrovel.hardware.scanner.cw.CW1WeiScannerNew;
import com.evrovel.hardware.scanner.id.IdScannerUtil6;
import com.evrovel.hardware.scanner.sm.SmManager;
import com.evrovel.hardware.scanner.sth.STH2WeiScannManager;
import com.evrovel.hardware.scanner.ur.Ur1WeiScannerUtil;
import com.evrovel.hardware.scanner.ybx.YBXScanner;
import com.evrovel.hardware.scanner.yto.YTOScannerManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.brivitro.pda.device.PDAScanDrive;
import com.brivitro.pda.device.api.device.Device;
import com.brivitro.pda.device.api.utils.DateUtils;
import com.brivitro.pda.device.api.utils.DeviceLockScreen;
import com.brivitro.pda.device.api.utils.TimeSelectUtils;
import com.brivitro.pda.device.common.ZTOCommonDevice_2_1;
import com.brivitro.pda.device.urovo.UrovoScan;

/** PdaScanManager over the driver that Build.MODEL selects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdaScanManagerTest {
    /**
     * Holds results in arrival order; SN answers are stored as "sn:" + status + "/" + message.
     */
    private final List<String> got = new ArrayList<>();
    private final PdaScanManager.ScanListener listener = new PdaScanManager.ScanListener() {
        @Override public void onScan(String code) { got.add(code); }
        @Override public void onSnResult(String status, String message) { got.add("sn:" + status + "/" + message); }
    };
    private final Application app = RuntimeEnvironment.getApplication();
    /** A vendor wrapper's calls to its strategy, and its results. */
    private final List<String> calls = new ArrayList<>();
    /**
     * Records only pause and start; stopScan does nothing and isScanning always answers false.
     */
    private final ScanStrategy strategy = new ScanStrategy() {
        @Override public void stopScan() { }
        @Override public void pauseScan() { calls.add("pause"); }
        @Override public void startScan() { calls.add("start"); }
        @Override public boolean isScanning() { return false; }
    };
    private final ScanDevice.ResultListener results = new ScanDevice.ResultListener() {
        @Override public void onData(String text) { got.add(text); }
        // Typed results are dropped, so got sees only the plain onData text.
        @Override public void onDataType(String type, String data) { }
    };

    private void send(Intent intent) {
        // Delivery of the broadcast is queued on the main looper; idling delivers it to the
        // registered receivers before send returns.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Initialises the running driver a second time. */
    private void initDriverAgain() {
        // Reads the private mDevice field of the PDAScanDrive singleton and calls init on it once
        // more, the repeat init that the destroy tests depend on.
        ReflectionHelpers.<Device>getField(PDAScanDrive.getInstance(), "mDevice").init(app);
    }

    @Before public void freshSingletons() {
        ReflectionHelpers.setStaticField(PdaScanManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PDAScanDrive.class, "mInstance", null);
    }

    @Test public void genericBroadcastPda() {
        ShadowBuild.setModel("N2");
        PdaScanManager.getInstance().init(app);
        PdaScanManager.getInstance().addListener(listener);
        // The first code arrives with a leading space and a trailing CRLF and is reported trimmed.
        // The identical second code is not reported again, since got holds 7731000 only once. A
        // byte-array extra on the other action is decoded as UTF-8.
        send(new Intent("com.android.receive_scan_action").putExtra("data", " 7731000\r\n"));
        send(new Intent("com.android.receive_scan_action").putExtra("data", "7731000"));
        send(new Intent("com.android.receive_scan_action").putExtra("data", "7731001"));
        send(new Intent("com.yto.action.GET_SCANDATA").putExtra("data", "7731002".getBytes(StandardCharsets.UTF_8)));
        // getSn sends a query broadcast, the last one sent. The reply broadcast then reaches
        // onSnResult with N2SN01 as status and WANYINGHE as message.
        PdaScanManager.getInstance().getSn();
        Intent query = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.android.receive_get_pda_sn", query.getAction());
        send(new Intent("com.android.receive_pda_sn").putExtra("pda_sn", "N2SN01"));
        assertEquals(List.of("7731000", "7731001", "7731002", "sn:N2SN01/WANYINGHE"), got);
    }

    @Test public void urovoFamily() {
        ShadowBuild.setModel("i6310");
        ShadowBuild.setSerial("UR0042");
        PdaScanManager.getInstance().init(app);
        PdaScanManager.getInstance().addListener(listener);
        byte[] code = "UR-5566xx".getBytes(StandardCharsets.UTF_8);
        // length 7 cuts the nine bytes to UR-5566; the SN answer comes from the Build serial set
        // above.
        send(new Intent("urovo.rcv.message").putExtra("barocode", code).putExtra("length", 7));
        PdaScanManager.getInstance().getSn();
        assertEquals(List.of("UR-5566", "sn:UR0042/UROVO"), got);
        // A scanner opened before the second init must still be closed by destroy, and both
        // receivers must be gone even though init ran twice.
        new ScanManager().openScanner();
        initDriverAgain();
        PDAScanDrive.getInstance().destroy();
        assertFalse("destroy closes an open scanner", new ScanManager().getScannerState());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("urovo.rcv.message")));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("com.android.receive_scan_action")));
    }

    @Test public void iwristDriverInitAgainLetsGoOnDestroy() {
        // ScanClient's static instance is cleared as well, so no client from an earlier test
        // carries over.
        ReflectionHelpers.setStaticField(ScanClient.class, "instance", null);
        ShadowBuild.setModel("IWRIST I7");
        PdaScanManager.getInstance().init(app);
        initDriverAgain();
        PDAScanDrive.getInstance().destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("com.android.receive_pda_sn")));
    }

    @Test public void urovoScanInstanceKeepsReadsAndCloses() {
        UrovoScan scan = UrovoScan.getInstance(app);
        scan.registerScanReceiver(app);
        // Read straight from UrovoScan: the last result is kept, and closing after opening leaves
        // ScanManager reporting the scanner closed.
        send(new Intent("urovo.rcv.message").putExtra("barocode", "UR-77".getBytes()).putExtra("length", 5));
        assertEquals("UR-77", scan.getLastScanResult());
        scan.openScanner();
        scan.closeScanner();
        assertFalse(new ScanManager().getScannerState());
        scan.unregisterScanReceiver(app);
    }

    @Test public void ztoProtocolDriverLetsGoOnDestroy() throws Exception {
        ShadowBuild.setModel("EVROVEL_X9S");
        PdaScanManager.getInstance().init(app);
        PdaScanManager.getInstance().addListener(listener);
        send(new Intent("com.android.zto.pda.receiver").putExtra("data", "X9-1"));
        // 24 is KeyEvent.KEYCODE_VOLUME_UP, sent as a key-down to the manager before the repeat
        // init.
        PdaScanManager.getInstance().keyDown(24, new KeyEvent(KeyEvent.ACTION_DOWN, 24));
        initDriverAgain();
        PDAScanDrive.getInstance().destroy();
        // Broadcasts are cleared after destroy and the test waits 400 ms of real time. Any
        // settings broadcast seen afterwards came after destroy, and the later result must not be
        // reported.
        shadowOf(app).clearBroadcastIntents();
        Thread.sleep(400);
        send(new Intent("com.android.zto.pda.receiver").putExtra("data", "X9-2"));
        assertEquals(List.of("X9-1"), got);
        assertFalse("no auto scan after destroy", shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.android.zto.pda.settings".equals(i.getAction())));
    }

    @Test public void protocol21DriverInitAgainMayBeDestroyedFromItsOwnScan() throws Exception {
        ZTOCommonDevice_2_1 device = new ZTOCommonDevice_2_1();
        device.init(app);
        device.startAutoScan();
        device.init(app);
        // The listener destroys the device from inside its own callback after a double init and
        // two auto-scan starts. The code must still arrive once, and nothing may be broadcast in
        // the next 400 ms.
        device.setOnScanListener(code -> { got.add(code); device.destroy(); });
        device.startAutoScan();
        send(new Intent("com.android.zto.pda.action.rec.start_scan").putExtra("code", "ZT-21"));
        shadowOf(app).clearBroadcastIntents();
        Thread.sleep(400);
        assertEquals(List.of("ZT-21"), got);
        assertEquals(List.of(), shadowOf(app).getBroadcastIntents());
    }

    @Test public void lockScreenBackKeyUnlocks() {
        DeviceLockScreen lock = new DeviceLockScreen();
        // Pressing back on the lock dialog must leave isLook() false.
        lock.lock(Robolectric.setupActivity(Activity.class), "locked");
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isLook());
    }

    @Test public void cancelledTimePickerAnswersTheNextCallback() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        for (String name : new String[] {"first", "second"}) {
            // The positive button on the first dialog brings up the time dialog. For "first" it is
            // cancelled, for "second" confirmed; got holding only "second" shows the cancelled
            // call never fires, not even later.
            TimeSelectUtils.show(activity, (year, month, day, hour, minute) -> got.add(name));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
            if (name.equals("first")) time.cancel(); else time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("second"), got);
    }

    @Test public void ageOfBirthdayBefore1970() {
        Calendar birthday = Calendar.getInstance();
        // Moving back exactly 70 years from now must give an age of 70 at that instant.
        birthday.add(Calendar.YEAR, -70);
        assertEquals(70, DateUtils.getAge(birthday.getTimeInMillis()));
    }

    /** Continuous scanning: a result is taken at once and the scan restarts after the interval. */
    private void restartsAfterInterval(Intent result, String code) {
        // The global interval is saved and restored in finally, and scanEnabled is reset, so later
        // tests see the old settings. With a 5000 ms interval, the code reaches got at once and
        // the wrapper pauses. Start follows only once idleFor moves the looper clock those 5000
        // ms.
        int interval = ScanConfig.scanInterval;
        ScanConfig.scanEnabled = true;
        ScanConfig.scanInterval = 5000;
        try {
            send(result);
            assertEquals(List.of(code), got);
            assertEquals(List.of("pause"), calls);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            assertEquals(List.of("pause", "start"), calls);
        } finally {
            ScanConfig.scanEnabled = false;
            ScanConfig.scanInterval = interval;
        }
    }

    @Test public void sthResultBeforeStrategyAndContinuousRestart() {
        STH2WeiScannManager sth = new STH2WeiScannManager(app);
        sth.setListener(results);
        // A result that arrives before any strategy is set must not fail. Whatever it added is
        // cleared so the helper sees only the next code.
        send(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "STH-0"));
        got.clear();
        sth.setStrategy(strategy);
        restartsAfterInterval(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "STH-1"), "STH-1");
        sth.close();
    }

    @Test public void sunmiContinuousRestart() {
        // Each wrapper gets the recording strategy and listener, starts its receiver, goes through
        // the interval check, then lets go of its receiver.
        SmManager sm = new SmManager(app);
        sm.setScanControl(strategy);
        sm.setDataListener(results);
        sm.startDataReceiver();
        restartsAfterInterval(new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", "SM-1"), "SM-1");
        sm.unregisterDataReceiver();
    }

    @Test public void urovoContinuousRestart() {
        Ur1WeiScannerUtil ur = new Ur1WeiScannerUtil(app);
        ur.setScanControl(strategy);
        ur.setDataListener(results);
        ur.startListening();
        restartsAfterInterval(new Intent("urovo.rcv.message").putExtra("barocode", "UR-1".getBytes()).putExtra("length", 4), "UR-1");
        ur.release();
    }

    @Test public void ytoCloseBeforeOpenAndContinuousRestart() {
        YTOScannerManager yto = new YTOScannerManager(app);
        // stop before any start, and a second stop at the end, must not throw.
        yto.stop();
        yto.setStateListener(strategy);
        yto.setResultListener(results);
        yto.start();
        restartsAfterInterval(new Intent("com.yto.action.GET_SCANDATA").putExtra("data", "YTO-1".getBytes()), "YTO-1");
        yto.stop();
        yto.stop();
    }

    @Test public void ybxOtherDataKeyCloseBeforeOpenAndContinuousRestart() throws Exception {
        YBXScanner ybx = new YBXScanner(app);
        // Like the wrapper above, close before open and a second close must not throw. The result
        // uses the barocode and length extras on a decode action.
        ybx.close();
        ybx.setStateListener(strategy);
        ybx.setResultListener(results);
        ybx.open();
        Intent result = new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barocode", "YBX-1".getBytes()).putExtra("length", 5);
        // Polls up to 100 times at 20 ms, about two seconds, until a receiver matches, so the
        // helper does not broadcast before one is registered.
        for (int i = 0; i < 100 && !shadowOf(app).hasReceiverForIntent(result); i++) {
            Thread.sleep(20);
        }
        restartsAfterInterval(result, "YBX-1");
        ybx.close();
        ybx.close();
    }

    @Test public void chainwayLoopEndsOnStopAndNeedsReader() throws Exception {
        CW1WeiScannerNew cw = new CW1WeiScannerNew(app);
        ScanConfig.scanEnabled = true;
        try {
            // With scanning enabled, startScan starts a read thread held in scanThread. stopScan
            // must end it within the three-second join.
            cw.startScan();
            Thread loop = ReflectionHelpers.getField(cw, "scanThread");
            cw.stopScan();
            loop.join(3000);
            assertFalse("the read loop ends on stop", loop.isAlive());
        } finally {
            ScanConfig.scanEnabled = false;
        }
        CW1WeiScannerNew noReader = new CW1WeiScannerNew(app);
        // Without a barcodeReader, startScan must start no thread at all.
        noReader.barcodeReader = null;
        noReader.startScan();
        assertNull(ReflectionHelpers.getField(noReader, "scanThread"));
    }

    @Test public void idReaderJoinsSegmentsForPlainListener() {
        IdScannerUtil6 id = new IdScannerUtil6(app);
        id.setListener(results);
        id.open();
        byte[] twoSegments = {1, 2, 0, 0, 3, 'A', 'B', 'C', 0, 0, 2, 'D', 'E'};
        // The two segments reach the plain listener as one joined string, ABCDE, not one call per
        // segment.
        id.b(153, twoSegments.length, twoSegments, null);
        assertEquals(List.of("ABCDE"), got);
        id.release();
    }

    @Test public void modelWithoutDriverIsNotStarted() {
        // No driver matches this model, so init reports false.
        ShadowBuild.setModel("C40");
        assertFalse(PDAScanDrive.getInstance().init(app));
    }
}
