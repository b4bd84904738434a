/*
 * Exposes CW1WeiScannerNew as a ScanDevice by forwarding each call. scan and resume start a read
 * thread, pause opens the reader on a background thread, stop and close halt or release it, and
 * results go to the listener passed to setListener.
 */
package com.evrovel.hardware.scanner.cw;

import android.content.Context;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class CW1WeiScanner implements ScanDevice {

    public CW1WeiScannerNew newScanner;

    public CW1WeiScanner(Context pContext) {
        newScanner = new CW1WeiScannerNew(pContext);
    }

    @Override
    public void scan() {
        // If a read loop is already running, this call sets the stop flag instead of starting
        // another thread.
        newScanner.startScan();
    }

    @Override
    public void pause() {
        newScanner.open();
    }

    @Override
    public void resume() {
        scan();
    }

    @Override
    public void close() {
        newScanner.close();
    }

    @Override
    public void setStrategy(ScanStrategy pStrategy) {
        newScanner.setDataListener(pStrategy);
    }

    @Override
    public void setListener(ResultListener pListener) {
        newScanner.setResultListener(pListener);
    }

    @Override
    public void stop() {
        newScanner.stopScan();
    }
}
