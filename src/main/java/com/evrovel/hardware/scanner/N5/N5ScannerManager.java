/*
 * Wraps the shared SDK ScannerManager instance. The constructor registers a status listener, and
 * each scan result with non-null content is passed to the callback set by setCallback. connect and
 * disconnect open and close the decoder service, and the listenerAdded flag keeps this class from
 * adding or removing its listener twice in a row.
 */
package com.evrovel.hardware.scanner.N5;

import android.content.Context;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.zltd.industry.ScannerManager;

public class N5ScannerManager {

    /**
     * Read on every result; while it is still null, scanned codes are dropped.
     */
    ScanDevice.ResultListener callback;

    private ScannerManager sdkManager = null;
    private boolean listenerAdded = false;

    public ScannerManager.IScannerStatusListener statusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onInitScannerResult(boolean success) {
        }

        @Override
        public void onScannerResultChanged(ScannerResult result) {
            if (result != null) {
                String code = result.getContent();
                if (code != null && callback != null) {
                    callback.onData(code);
                }
            }
        }
    };

    public N5ScannerManager(Context pContext) {
        sdkManager = ScannerManager.getInstance();
        sdkManager.addScannerStatusListener(statusListener);
        listenerAdded = true;
    }

    public void disconnect() {
        sdkManager.disconnectDecoderSRV();

        // A second disconnect skips the removal because the flag is already false; connect adds
        // the listener again and sets the flag.
        if (listenerAdded) {
            sdkManager.removeScannerStatusListener(statusListener);
            listenerAdded = false;
        }
    }

    public void connect() {
        sdkManager.connectDecoderSRV();//连接扫码头和后台服务

        if (!listenerAdded) {
            sdkManager.addScannerStatusListener(statusListener);
            listenerAdded = true;
        }
    }

    public void onScanResult(ScanStrategy pStrategy) {

    }

    public void triggerScan() {
        // Does nothing while the SDK instance is absent, instead of asking the SDK for a scan.
        if (sdkManager != null) {
            sdkManager.singleScan();
        }
    }

    public void setCallback(ScanDevice.ResultListener callback) {
        this.callback = callback;
    }

    public void stopScan() {
        sdkManager.stopDecode();
    }

}
