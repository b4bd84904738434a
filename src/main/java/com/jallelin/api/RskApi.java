/*
 * Static native entry points for scanner power, start, stop and reads, backed by the RskApi
 * library.
 */
package com.jallelin.api;

public class RskApi {
    public native static int ScannerOpenPower();
    public native static int ScannerClosePower();
    public native static int ScannerStart();
    public native static int ScannerStop();
    public native static int ScannerRead(byte[] retBuf, int maxSize);
    
    static {
        System.loadLibrary("RskApi");
    }
}
