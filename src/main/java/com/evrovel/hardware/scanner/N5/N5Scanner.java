/*
 * Adapts N5ScannerManager to the ScanDevice interface, with each call forwarded to one manager
 * method. Codes reach the listener given to setListener through the manager's status callback.
 */
package com.evrovel.hardware.scanner.N5;

import android.content.Context;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class N5Scanner implements ScanDevice {

    private N5ScannerManager manager = null;

    public N5Scanner(Context context) {
        manager = new N5ScannerManager(context);
    }

    @Override
    public void scan() {
        manager.triggerScan();
    }

    @Override
    public void pause() {
        // Reconnects the decoder service and registers the status listener again if close removed
        // it; resume then asks for a single scan.
        manager.connect();
    }

    @Override
    public void resume() {
        scan();
    }

    @Override
    public void close() {
        manager.disconnect();
    }

    @Override
    public void setStrategy(ScanStrategy pStrategy) {
        manager.onScanResult(pStrategy);
    }

    @Override
    public void setListener(ResultListener pListener) {
        manager.setCallback(pListener);
    }

    @Override
    public void stop() {
        manager.stopScan();
    }
}
