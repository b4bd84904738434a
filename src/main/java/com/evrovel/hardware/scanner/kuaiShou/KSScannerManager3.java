/*
 * Listens for the same two barcode broadcasts as KSScannerManager2 and hands a changed first code
 * to a ScanDevice listener. The receiver is registered with the context in the constructor, and no
 * reference to it is kept.
 */
package com.evrovel.hardware.scanner.kuaiShou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.scanner.core.ScanDevice;

import java.util.ArrayList;

public class KSScannerManager3 {
    private boolean enabled = false;
    private String barcode = "";
    private String lastBarcode = "";
    private double price = 0;
    private ScanDevice.ResultListener callback;
    String currentBarcode = null;
    boolean changed = true;

    public KSScannerManager3(Context context) {
        new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huoniBack.barcode");
        filter.addAction("com.huoniFront.barcode");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String[] barcodes;
                String action = intent.getAction();
                switch (action) {
                    case "com.huoniBack.barcode":
                        barcodes = intent.getStringArrayExtra("huoniBack");
                        handleBarcodes(barcodes);
                        break;
                    case "com.huoniFront.barcode":
                        barcodes = intent.getStringArrayExtra("huoniFront");
                        handleBarcodes(barcodes);
                        break;
                }
            }
        }, filter);
    }

    private void handleBarcodes(String[] barcodes) {
        if (barcodes != null && barcodes.length > 0) {
            // Only the first element counts, and no pattern check applies. Because lastBarcode
            // starts as "", an empty first code counts as a repeat and is not sent.
            currentBarcode = barcodes[0];
            if (!currentBarcode.equals(lastBarcode)) {
                changed = true;
                sendResult();
                lastBarcode = currentBarcode;
            }
            // Cleared after every non-empty array, whether or not a result was sent.
            changed = false;
        }
    }

    private void sendResult() {
        // Delivery needs enabled, which starts false; lastBarcode still advances when nothing is
        // delivered.
        if (changed && enabled) {
            callback.onDataType(currentBarcode, "" + price);
        }
    }
}
