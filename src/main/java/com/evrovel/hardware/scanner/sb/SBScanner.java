/*
 * Exposes MotoSE4500Device as an ExtendedScanDevice. pause() opens the reader, scan() and resume()
 * restart a read, stop() cancels it and close() shuts it down. The result listener is stored and
 * handed to the device, which needs it to be a BitmapResultListener. setStrategy() ignores its
 * argument.
 */
package com.evrovel.hardware.scanner.sb;

import android.content.Context;

import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanStrategy;

public class SBScanner implements ExtendedScanDevice {
    private MotoSE4500Device device;
    private ResultListener callback;

    public SBScanner(Context context) {
        device = new MotoSE4500Device(context);
    }

    @Override
    public void scan() {
        // Stops any read in progress and waits 100 ms on the calling thread before starting a new
        // one, so a running read is replaced. startDecode() still does nothing if pause() has not
        // opened the device.
        if (device != null) {
            device.stopDecode();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            device.startDecode();
        }
    }

    @Override
    public void pause() {
        device.open();
    }

    @Override
    public void resume() {
        scan();
    }

    @Override
    public void close() {
        device.close();
    }

    @Override
    public void setStrategy(ScanStrategy statusListener) {
    }

    @Override
    public void setListener(ResultListener callback) {
        this.callback = callback;
        device.setResultListener(callback);
    }

    @Override
    public void stop() {
        device.stopDecode();
    }
}
