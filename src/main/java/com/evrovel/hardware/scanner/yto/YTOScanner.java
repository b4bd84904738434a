/*
 * Adapts YTOScannerManager to ScanDevice. pause switches the head on and registers the receiver,
 * scan and resume ask the head for a scan, and stop and close forward to release and stop.
 */
package com.evrovel.hardware.scanner.yto;

import android.content.Context;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class YTOScanner implements ScanDevice {

    private YTOScannerManager manager;

    public YTOScanner(Context context) {

            manager = new YTOScannerManager(context);
    }

    @Override
    public void scan() {
        if (manager != null) {

            manager.release();
            try {

                // The 100 ms sleep blocks the calling thread before the scan broadcast.
                // triggerScan sends nothing unless start() has run and a result listener is set.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            manager.triggerScan();
        }
    }

    @Override
    public void pause() {
        if (manager != null) {
            manager.start();
        }
    }

    @Override
    public void resume() {
        scan();
    }

    @Override
    public void close() {
        if (manager != null) manager.stop();
    }

    @Override
    public void setStrategy(ScanStrategy strategy) {
        manager.setStateListener(strategy);
    }

    @Override
    public void setListener(ResultListener listener) {

        if (manager != null) {

            manager.setResultListener(listener);
        }
    }

    @Override
    public void stop() {
        if (manager != null) {

            manager.release();
        }
    }

}
