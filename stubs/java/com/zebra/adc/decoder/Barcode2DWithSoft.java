/*
 * STAND-IN: the Chainway/Zebra 2D soft decoder (vendor device SDK, not to be had here). It holds the
 * scan callback, through which the engine reports each decode (a run plays the engine by calling it).
 */
package com.zebra.adc.decoder;

public class Barcode2DWithSoft {
    private static Barcode2DWithSoft instance;
    private ScanCallback callback;

    public interface ScanCallback {
        void onScanComplete(int symbology, int length, byte[] data);
    }

    public static synchronized Barcode2DWithSoft getInstance() {
        if (instance == null) {
            instance = new Barcode2DWithSoft();
        }
        return instance;
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }
}
