package com.melnorix.core.service.barcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import app.io.service.IoService;

import com.evrovel.hardware.scanner.hy.RootShell;
import com.evrovel.hardware.scanner.hy.ScanView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Serial scan module bytes in, action_barcode_broadcast out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeService2DTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> got = new ArrayList<>();
    private ServiceController<BarcodeService2D> service;

    /** A data packet: length byte, 0xF3, three header bytes, the code, a 16-bit two's-complement sum. */
    private static byte[] packet(String code, int checksumError) {
        byte[] p = new byte[code.length() + 7];
        p[0] = (byte) (code.length() + 5);
        p[1] = (byte) 0xF3;
        p[2] = 0x04;
        System.arraycopy(code.getBytes(), 0, p, 5, code.length());
        int sum = 0;
        for (int i = 0; i < p.length - 2; i++) sum += p[i] & 0xff;
        int check = -sum + checksumError;
        p[p.length - 2] = (byte) (check >> 8);
        p[p.length - 1] = (byte) check;
        return p;
    }

    /** Plays the module, then waits until the host has acknowledged the packet (04 D0 ...). */
    private void play(byte[] moduleSends) throws Exception {
        File dev = new File(tmp.getRoot(), "dev/ttyMT0");
        dev.getParentFile().mkdirs();
        Files.write(dev.toPath(), moduleSends);
        System.setProperty("serialport.root", tmp.getRoot().getPath());
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { got.add(i.getStringExtra("key_barcode_string")); }
        }, new IntentFilter("action_barcode_broadcast"));
        new ScanView(app).pressScan();
        service = Robolectric.buildService(BarcodeService2D.class).create();
        File out = new File(dev.getPath() + ".out");
        for (int i = 0; i < 100 && !new String(out.exists() ? Files.readAllBytes(out.toPath()) : new byte[0],
                StandardCharsets.ISO_8859_1).contains("\u0004\u00d0"); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Appends what the module sends next, then waits until the host's output holds `count` of `reply`. */
    private void more(byte[] moduleSends, String reply, int count) throws Exception {
        File dev = new File(tmp.getRoot(), "dev/ttyMT0");
        Files.write(dev.toPath(), moduleSends, StandardOpenOption.APPEND);
        File out = new File(dev.getPath() + ".out");
        for (int i = 0; i < 100 && new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1)
                .split(reply, -1).length - 1 < count; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After public void stop() {
        if (service != null) service.destroy();
        System.clearProperty("serialport.root");
    }

    @Test public void dataPacketBecomesBroadcast() throws Exception {
        play(packet("ZT7788", 0));
        assertEquals(List.of("ZT7788"), got);
    }

    @Test public void longCodeAfterNakAndRestart() throws Exception {
        play(packet("ZT7788", 0));
        more(new byte[] {4, (byte) 0xD1, 4, 0, (byte) 0xFF, 0x27}, "\u0007\u00c6", 3);
        IoService reader = ReflectionHelpers.getField(service.get(), "decoder");
        reader.stop();
        reader.start();
        String code = "ZT".repeat(65);
        more(packet(code, 0), "\u0004\u00d0", 2);
        more(packet(code.substring(0, 30), 0), "\u0004\u00d0", 3);
        assertEquals(List.of("ZT7788", code, code.substring(0, 30)), got);
    }

    /** The shell helper of BarcodeScan: output beyond a pipe's buffer is read whole and returned. */
    @Test(timeout = 20000) public void shellOutputIsReturned() {
        RootShell.CommandResult r = RootShell.runCommands(Arrays.asList("seq 1 20000", "echo done >&2"), false);
        assertEquals(0, r.exitCode);
        assertEquals(88894, r.stdout.length()); // the lines 1..20000, joined
        assertEquals("done", r.stderr);
    }

    @Test public void badChecksumGivesNoResult() throws Exception {
        play(packet("ZT7788", 1));
        assertEquals(List.of(), got);
    }
}
