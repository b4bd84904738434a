/*
 * STAND-IN: the Zltd (N5) scanner service client (vendor device SDK, not to be had here). It keeps
 * the service connection and the status listeners, through which the service reports each decode
 * (a run plays the service by calling them).
 */
package com.zltd.industry;

import java.util.ArrayList;
import java.util.List;

public class ScannerManager {
    private static ScannerManager instance;
    private final List<IScannerStatusListener> listeners = new ArrayList<>();
    private boolean connected;
    private boolean decoding;

    public interface IScannerStatusListener {
        void onInitScannerResult(boolean success);

        void onScannerResultChanged(ScannerResult result);

        /** One decode as the service reports it. */
        class ScannerResult {
            private final String content;

            public ScannerResult(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }
        }
    }

    public static synchronized ScannerManager getInstance() {
        if (instance == null) {
            instance = new ScannerManager();
        }
        return instance;
    }

    public synchronized void addScannerStatusListener(IScannerStatusListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeScannerStatusListener(IScannerStatusListener listener) {
        listeners.remove(listener);
    }

    public synchronized void connectDecoderSRV() {
        connected = true;
        for (IScannerStatusListener listener : new ArrayList<>(listeners)) {
            listener.onInitScannerResult(true);
        }
    }

    public synchronized void disconnectDecoderSRV() {
        connected = false;
        decoding = false;
    }

    public synchronized void singleScan() {
        decoding = connected;
    }

    public synchronized void stopDecode() {
        decoding = false;
    }
}
