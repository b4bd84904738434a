package com.brivitro.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import com.brivitro.pda.device.PDAScanDrive;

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
        PdaScanManager.getInstance().getSn();
        Intent query = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.android.receive_get_pda_sn", query.getAction());
        send(new Intent("com.android.receive_pda_sn").putExtra("pda_sn", "N2SN01"));
        assertEquals(List.of("7731000", "7731001", "sn:N2SN01/WANYINGHE"), got);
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
    }

    @Test public void modelWithoutDriverIsNotStarted() {
        ShadowBuild.setModel("C40");
        assertFalse(PDAScanDrive.getInstance().init(app));
    }
}
