/*
 * STAND-IN: the Chainway 1D scan engine (vendor device SDK, not to be had here). There is no engine
 * to read from, so a scan window passes with nothing decoded: scan() waits out the window and
 * returns "".
 */
package com.rscja.deviceapi;

import android.content.Context;

import com.rscja.deviceapi.exception.ConfigurationException;

public class Barcode1D {
    private static Barcode1D instance;
    private static final long DECODE_WINDOW_MS = 1000;
    private boolean open;

    public static synchronized Barcode1D getInstance() throws ConfigurationException {
        if (instance == null) {
            instance = new Barcode1D();
        }
        return instance;
    }

    public synchronized boolean open(Context context) {
        open = true;
        return true;
    }

    public synchronized void close() {
        open = false;
    }

    public String scan() {
        try {
            Thread.sleep(DECODE_WINDOW_MS);
        } catch (InterruptedException ignored) {
        }
        return "";
    }

    public void stopScan() {
    }
}
