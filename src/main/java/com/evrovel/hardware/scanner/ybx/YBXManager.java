/*
 * Holds a platform ScanManager; if constructing it throws, the exception is printed and the field
 * stays null.
 */
package com.evrovel.hardware.scanner.ybx;

import android.content.Context;
import android.device.ScanManager;

public class YBXManager {
    private ScanManager scanManager;

    public YBXManager(Context context) {

        try {
            scanManager = new ScanManager();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
