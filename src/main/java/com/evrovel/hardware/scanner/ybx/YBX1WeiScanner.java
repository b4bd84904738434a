/*
 * Adapts YBXScanner to the ScanDevice interface by forwarding each call. pause opens the scanner
 * and registers its receiver, scan and resume start decoding, stop stops decoding, and close shuts
 * the scanner and unregisters the receiver. The strategy and the result listener are handed
 * straight to YBXScanner.
 */
package com.evrovel.hardware.scanner.ybx;

import android.content.Context;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class YBX1WeiScanner implements ScanDevice {

    public YBX1WeiScanner(Context context) {

        scanner = new YBXScanner(context);
    }

    public YBXScanner scanner;
    @Override
    public void scan() {

        scanner.startDecoding();
    }

    @Override
    public void pause() {

        scanner.open();
    }

    @Override
    public void resume() {

        scan();
    }

    @Override
    public void close() {
        scanner.close();
    }

    @Override
    public void setStrategy(ScanStrategy strategy) {
        scanner.setStateListener(strategy);
    }
    @Override
    public void setListener(ResultListener listener) {
        scanner.setResultListener(listener);
    }

    @Override
    public void stop() {
        scanner.stopDecoding();
    }
}
