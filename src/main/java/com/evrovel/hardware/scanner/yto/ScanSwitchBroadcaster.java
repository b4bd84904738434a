/*
 * Sends one-way broadcasts to the scan head. switchOn and switchOff share the
 * "com.yto.action.SCAN_SWITCH" action and differ only in the "extra" value (1 or 0). startScan
 * sends "com.yto.action.START_SCAN" with no extras.
 */
package com.evrovel.hardware.scanner.yto;

import android.content.Context;
import android.content.Intent;

/**
 * 扫描头发送广播 类
 */

public class ScanSwitchBroadcaster {


    public void switchOff(final Context context) {
        Intent intent = new Intent();
        intent.setAction("com.yto.action.SCAN_SWITCH");
        intent.putExtra("extra", 0);
        context.sendBroadcast(intent);
    }

    public void switchOn(final Context context) {
        Intent intent = new Intent();
        intent.setAction("com.yto.action.SCAN_SWITCH");
        intent.putExtra("extra", 1);
        context.sendBroadcast(intent);
    }

    public void startScan(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.yto.action.START_SCAN");
        context.sendBroadcast(intent);
    }
}
