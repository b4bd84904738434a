package com.evrovel.hardware.scanner.ur.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Looper;

import com.brivitro.pda.device.api.model.AndroidScan;
import com.evrovel.hardware.scanner.ur.config.ScannerSettings;
import com.evrovel.hardware.scanner.zto.ScanSettingsSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The scan interval reaches the settings whether a sender puts it as an int or as a string. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandReceiverTest {
    @Test public void intervalOfEitherExtraTypeIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new CommandReceiver(), new IntentFilter("com.android.service_settings"));
        new ScanSettingsSender().applyDefaults(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, ScannerSettings.getInterval(app));
        AndroidScan.setScanInterval(app, 250);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(250, ScannerSettings.getInterval(app));
    }
}
