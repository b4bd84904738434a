/*
 * Fetches the Barcode1D instance at construction. If getInstance throws ConfigurationException,
 * the stack trace is printed and barcodeReader stays null.
 */
package com.evrovel.hardware.scanner.cw;

import android.content.Context;

import com.rscja.deviceapi.Barcode1D;
import com.rscja.deviceapi.exception.ConfigurationException;

public class CW1Manager {

    private Barcode1D barcodeReader = null;

    public CW1Manager(Context pContext) {
        try {
            barcodeReader = Barcode1D.getInstance();
        } catch (ConfigurationException e) {
            e.printStackTrace();
        }
        if(barcodeReader != null) {
        }
    }

}
