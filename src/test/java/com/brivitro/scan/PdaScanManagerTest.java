package com.brivitro.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.device.ScanManager;
import android.os.Looper;
import android.view.KeyEvent;

import java.nio.charset.StandardCharsets;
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
import com.brivitro.pda.device.api.utils.DateUtils;
import com.brivitro.pda.device.api.utils.DeviceLockScreen;
import com.brivitro.pda.device.api.utils.TimeSelectUtils;
import com.brivitro.pda.device.common.ZTOCommonDevice_2_1;
import com.brivitro.pda.device.urovo.UrovoScan;

/** J17: PdaScanManager over the driver that Build.MODEL selects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdaScanManagerTest {
    private final List<String> got = new ArrayList<>();
    private final PdaScanManager.ScanListener listener = new PdaScanManager.ScanListener() {
        @Override public void onScan(String code) { got.add(code); }
        @Override public void onSnResult(String status, String message) { got.add("sn:" + status + "/" + message); }
    };
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before public void freshSingletons() {
        ReflectionHelpers.setStaticField(PdaScanManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PDAScanDrive.class, "mInstance", null);
    }

    @Test public void genericBroadcastPda() {
        ShadowBuild.setModel("N2");
        PdaScanManager.getInstance().init(app);
        PdaScanManager.getInstance().addListener(listener);
        send(new Intent("com.android.receive_scan_action").putExtra("data", " 7731000\r\n"));
        send(new Intent("com.android.receive_scan_action").putExtra("data", "7731000"));
        send(new Intent("com.android.receive_scan_action").putExtra("data", "7731001"));
        send(new Intent("com.yto.action.GET_SCANDATA").putExtra("data", "7731002".getBytes(StandardCharsets.UTF_8)));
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
        send(new Intent("urovo.rcv.message").putExtra("barocode", code).putExtra("length", 7));
        PdaScanManager.getInstance().getSn();
        assertEquals(List.of("UR-5566", "sn:UR0042/UROVO"), got);
        new ScanManager().openScanner();
        PDAScanDrive.getInstance().destroy();
        assertFalse("destroy closes an open scanner", new ScanManager().getScannerState());
    }

    @Test public void urovoScanInstanceKeepsReadsAndCloses() {
        UrovoScan scan = UrovoScan.getInstance(app);
        scan.registerScanReceiver(app);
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
        PdaScanManager.getInstance().keyDown(24, new KeyEvent(KeyEvent.ACTION_DOWN, 24));
        PDAScanDrive.getInstance().destroy();
        shadowOf(app).clearBroadcastIntents();
        Thread.sleep(400);
        send(new Intent("com.android.zto.pda.receiver").putExtra("data", "X9-2"));
        assertEquals(List.of("X9-1"), got);
        assertFalse("no auto scan after destroy", shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.android.zto.pda.settings".equals(i.getAction())));
    }

    @Test public void protocol21DriverMayBeDestroyedFromItsOwnScan() throws Exception {
        ZTOCommonDevice_2_1 device = new ZTOCommonDevice_2_1();
        device.init(app);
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
        lock.lock(Robolectric.setupActivity(Activity.class), "locked");
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isLook());
    }

    @Test public void cancelledTimePickerAnswersTheNextCallback() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        for (String name : new String[] {"first", "second"}) {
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
        birthday.add(Calendar.YEAR, -70);
        assertEquals(70, DateUtils.getAge(birthday.getTimeInMillis()));
    }

    @Test public void modelWithoutDriverIsNotStarted() {
        ShadowBuild.setModel("C40");
        assertFalse(PDAScanDrive.getInstance().init(app));
    }
}
