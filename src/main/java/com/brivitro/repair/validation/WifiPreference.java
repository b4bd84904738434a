/*
 * Reads the Wi-Fi state through the application context's WifiManager and returns 1 or 0. A
 * missing manager counts as off.
 */
package com.brivitro.repair.validation;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi 开关状态：1 已打开，0 已关闭
 */
public class WifiPreference {

    public static int getState(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled() ? 1 : 0;
    }
}
