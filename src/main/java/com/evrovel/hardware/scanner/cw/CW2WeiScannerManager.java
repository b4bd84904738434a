package com.evrovel.hardware.scanner.cw;

import android.content.Context;

import com.zebra.adc.decoder.Barcode2DWithSoft;

public class CW2WeiScannerManager {

    public Barcode2DWithSoft barcodeReader;

    public Barcode2DWithSoft.ScanCallback scanCallback = new Barcode2DWithSoft.ScanCallback() {
        @Override
        public void onScanComplete(int symbology, int length, byte[] bytes) {
            // A negative symbology gives an empty string. Otherwise the first length bytes are decoded
            // with the default charset and trimmed.
            final String barcodeStr = symbology < 0 ? "" : new String(bytes, 0, length).trim();//扫码结果
        }
    };

    public CW2WeiScannerManager(Context pContext) {
        // Any exception is swallowed, so barcodeReader may be null and the callback not
        // registered.
        try {
            barcodeReader = Barcode2DWithSoft.getInstance();
            barcodeReader.setScanCallback(scanCallback);
        } catch (Exception e) {
            ;
        }
    }

}
