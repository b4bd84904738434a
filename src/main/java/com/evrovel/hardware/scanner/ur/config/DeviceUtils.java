/*
 * Thin static wrappers over one shared DeviceManager for the home key, status bar, device id and
 * system clock; setSystemTime skips zero or negative times, so those requests change nothing.
 */
package com.evrovel.hardware.scanner.ur.config;

import android.device.DeviceManager;

public class DeviceUtils {
    private static DeviceManager deviceManager = new DeviceManager();

    public static void setHomeKeyEnabled(boolean enabled) {
        deviceManager.enableHomeKey(enabled);
    }

    public static void setStatusBarEnabled(boolean enabled) {
        deviceManager.enableStatusBar(enabled);
    }

    public static String getDeviceId() {
        return deviceManager.getDeviceId();
    }

    public static void setSystemTime(long mtime) {
        if (mtime > 0) {
            deviceManager.setCurrentTime(mtime);
        }
    }
}
