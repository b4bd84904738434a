/*
 * Registers a CommandReceiver for the com.android.service_settings broadcast and checks what
 * ScannerSettings holds afterwards. Broadcasts arrive through the main looper, so every check
 * follows an idle. The first test sees the defaults' interval of 1000 replaced by 250. The second
 * checks that an interval-only broadcast keeps the earlier prefix and suffix. It also checks that
 * a build time of 0 makes the receiver refuse continuous scanning with a toast.
 */
package com.evrovel.hardware.scanner.ur.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;

import com.brivitro.pda.device.api.model.AndroidScan;
import com.evrovel.hardware.scanner.ur.config.ScannerSettings;
import com.evrovel.hardware.scanner.zto.ScanSettingsSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Settings broadcasts of the Urovo service: what each one carries reaches the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandReceiverTest {
    @Test public void intervalOfEitherExtraTypeIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test registers its own receiver, as Robolectric gives every test a fresh
        // application.
        app.registerReceiver(new CommandReceiver(), new IntentFilter("com.android.service_settings"));
        new ScanSettingsSender().applyDefaults(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, ScannerSettings.getInterval(app));
        AndroidScan.setScanInterval(app, 250);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(250, ScannerSettings.getInterval(app));
    }

    @Test public void otherOptionKeepsAffixesAndOldBuildRefusesContinuous() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new CommandReceiver(), new IntentFilter("com.android.service_settings"));
        app.sendBroadcast(new Intent("com.android.service_settings").putExtra("scanner_prefix", "P-").putExtra("scanner_suffix", "-S"));
        // This later broadcast carries only the interval, so the affix checks below fail if it
        // clears them.
        AndroidScan.setScanInterval(app, 250);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("P-", ScannerSettings.getPrefix(app));
        assertEquals("-S", ScannerSettings.getSuffix(app));
        long buildTime = Build.TIME;
        // A build time of 0 makes the build look as old as possible; the finally block restores
        // the real value for later tests.
        ReflectionHelpers.setStaticField(Build.class, "TIME", 0L);
        try {
            app.sendBroadcast(new Intent("com.android.service_settings").putExtra("scanner_scan_continue", true));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "TIME", buildTime);
        }
        assertEquals("此巴枪系统不支持连续扫描，使用连续扫描请联系管理员刷机", ShadowToast.getTextOfLatestToast());
    }
}
