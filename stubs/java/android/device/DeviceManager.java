/*
 * STAND-IN: the Urovo platform device manager (vendor device SDK, not to be had here). The device id
 * is the handset's serial number; the home key, status bar and clock settings are kept as state.
 */
package android.device;

import android.os.Build;

public class DeviceManager {
    private static boolean homeKeyEnabled = true;
    private static boolean statusBarEnabled = true;
    private static long timeOffset;

    public String getDeviceId() {
        return Build.getSerial();
    }

    public boolean enableHomeKey(boolean enable) {
        homeKeyEnabled = enable;
        return true;
    }

    public boolean enableStatusBar(boolean enable) {
        statusBarEnabled = enable;
        return true;
    }

    public boolean setCurrentTime(long millis) {
        timeOffset = millis - System.currentTimeMillis();
        return true;
    }
}
