/*
 * Adapts K2ScannerManager to the ExtendedScanDevice interface by forwarding each call. The
 * hardware is only triggered by a scan after setListener has stored a listener and pause has
 * switched the manager on, because startScanning checks both. close switches the scanner off and
 * stop halts it.
 */
package com.evrovel.hardware.scanner.k2;

import android.content.Context;

import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class K2Scanner implements ExtendedScanDevice{

    private K2ScannerManager manager;

    public K2Scanner(Context context){
        manager = new K2ScannerManager(context);
    }

    @Override
    public void scan() {
        if(manager != null){
            try {
                // Waits 20 ms before triggering. An interrupt cuts the wait short, and the scan
                // still starts.
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            manager.startScanning();
        }
    }

    @Override
    public void pause() {
        if(manager != null)
            manager.turnOn();
    }

    @Override
    public void resume() {
        this.scan();
    }

    @Override
    public void close() {
        if(manager != null)
            manager.turnOff();
    }

    @Override
    public void setStrategy(ScanStrategy strategy) {
        manager.onScanResult(strategy);
    }

    @Override
    public void setListener(ScanDevice.ResultListener listener) {
        if(manager != null)
            manager.setCallback(listener);
    }

    @Override
    public void stop() {
        if(manager != null)
            manager.stopScanning();
    }
}
