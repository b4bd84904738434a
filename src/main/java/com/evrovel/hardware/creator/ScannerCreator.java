/*
 * Builds a ScanDevice from a fully qualified class name by reflection, passing the stored Context
 * to that class's first public constructor.
 */
package com.evrovel.hardware.creator;

import android.content.Context;

import java.lang.reflect.Constructor;

import app.scanner.core.ScanDevice;

public class ScannerCreator {

    private Context context;

    public ScannerCreator(Context pContext) {
        this.context = pContext;
    }

    public ScanDevice createScanner(String pScannerClass) {
        ScanDevice scanDevice = null;
        try {
            Class<?> clz = Class.forName(pScannerClass);
            Constructor<?>[] constructors = clz.getConstructors();
            // Uses the first constructor that getConstructors returns, which must take a single
            // Context. Any failure, such as an unknown class, no public constructor or a class
            // that is not a ScanDevice, is caught below, and the method returns null.
            scanDevice = (ScanDevice) constructors[0].newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scanDevice;
    }

}
