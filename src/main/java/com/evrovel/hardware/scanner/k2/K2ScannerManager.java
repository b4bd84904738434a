/*
 * Drives the native scanner instance through on, off, start and stop calls, and registers itself
 * as that instance's scan callback when built. An enabled flag, set by turnOn and cleared by
 * turnOff, gates startScanning together with the stored listener.
 */
package com.evrovel.hardware.scanner.k2;

import android.content.Context;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import kaicom.android.app.KaicomJNI;

public class K2ScannerManager implements KaicomJNI.ScanCallBack{
    private KaicomJNI scanner;
    private boolean enabled = false;
    private ScanDevice.ResultListener callback;

    public K2ScannerManager(Context context) {
        try {
            scanner = KaicomJNI.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        scanner.setmScanCB(this);
    }

    public void turnOff() {
        // Only an enabled scanner is switched off, so a repeated turnOff, or one before any
        // turnOn, sends nothing to the hardware.
        if (enabled) {
            enabled = false;
            if (scanner != null)
                scanner.SetScannerOff();
        }
    }

    public void turnOn() {
        enabled = true;
        if (scanner != null)
            scanner.SetScannerOn();
    }

    public void startScanning() {
        // Start is sent only after turnOn and after setCallback with a non-null listener;
        // otherwise the call does nothing.
        if (enabled && callback != null) {
            if (scanner != null)
                scanner.SetScannerStart();
        }
    }

    public void setCallback(ScanDevice.ResultListener listener) {
        callback = listener;
    }

    public void stopScanning() {
        if (scanner != null)
            scanner.SetScannerStop();
    }

    public void onScanResult(ScanStrategy strategy) {
    }
}
