/*
 * Adapts IdScannerUtil6 to ExtendedScanDevice by forwarding strategy, listener and lifecycle calls
 * to one helper per instance. resume runs scan, pause calls open on the helper, and close releases
 * it; the helper is what delivers decoded text to the listener.
 */
package com.evrovel.hardware.scanner.id;

import android.content.Context;

import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

/**
 * ID scanner implementation based on IdScannerUtil
 * Uses com.motorolasolutions.adc.decoder.BarCodeReader API
 */
public class IdScanner implements ExtendedScanDevice {
    private IdScannerUtil6 reader;

    private ScanDevice.ResultListener listener;
    public IdScanner(Context context) {
        reader = new IdScannerUtil6(context);
    }

    @Override
    public void scan() {
        // Stopping first and waiting 100 ms matters because startScan, when it finds a decode
        // still running, only stops it and returns without starting a new one.
        IdScannerUtil6 current = reader;
        if (current != null) {
            current.stopScan();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            reader.startScan();
        }
    }

    @Override
    public void pause() {
        reader.open();
    }

    @Override
    public void resume() {
        scan();
    }

    @Override
    public void close() {
        reader.release();
    }
    
    @Override
    public void setStrategy(ScanStrategy callback) {
        reader.setScanCallback(callback);
    }

    @Override
    public void setListener(ScanDevice.ResultListener listener) {
        this.listener = listener;
        reader.setListener(listener);
    }

    @Override
    public void stop() {
        reader.stopScan();
    }
}
