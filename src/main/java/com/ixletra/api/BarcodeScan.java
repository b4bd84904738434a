/*
 * Singleton bridge between a native barcode library and a ScanStrategy controller that passes scan
 * results out as text. open registers a receiver for the scan-data broadcast and then calls the
 * native open. Each broadcast pauses the controller, hands non-empty text to the listener and,
 * while ScanConfig.scanEnabled holds, schedules a restart on the main thread. setScanController
 * must run before any broadcast arrives, because the receiver and the restart task call
 * scanController directly.
 */
package com.ixletra.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class BarcodeScan {

    private ScanStrategy scanController;
    private Context context;
    private ScanReceiver broadcastReceiver;
    public ScanDevice.ResultListener listener;
    private static BarcodeScan instance;
    private boolean opened = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-checks scanEnabled when it fires, so turning scanning off during the delay stops the
     * restart.
     */
    private final Runnable restartScan = new Runnable() {
        @Override
        public void run() {
            if (ScanConfig.scanEnabled) {
                scanController.startScan();
            }
        }
    };

    class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.evrovel.scandata")) {
                scanController.pauseScan();
                byte[] scanData=intent.getByteArrayExtra("scan");
                Log.d("ScanDataReceiver","scan data is :"+new String(scanData));
                Log.d("X300","scanData:"+new String(scanData));
                if(listener!=null){
                    // Decodes with the platform default charset; text that is empty after trimming
                    // never reaches the listener.
                    String scanText = new String(scanData).trim();
                    if(scanText!=null && scanText.length()>0) {
                        scanController.pauseScan();
                        listener.onData(scanText);
                    }
                }
                // Removing the pending restart first means several scans within one interval lead
                // to a single restart, timed from the last scan.
                if(ScanConfig.scanEnabled) {
                    // Scanning restarts scanInterval ms later on the main thread; the receiver
                    // does not wait for it.
                    handler.removeCallbacks(restartScan);
                    handler.postDelayed(restartScan, ScanConfig.scanInterval);
                }
            }
        }
    }

    static {
        // Loaded when the class is first initialized, before the constructor's native init call
        // can run.
        System.loadLibrary("BarcodeScan");
    }

    private BarcodeScan(Context context){
        this.context=context;
        broadcastReceiver = new ScanReceiver();
        this.init();
    }

    /**
     * Lazy and unsynchronized; only the first caller's context is kept, and later contexts are
     * ignored.
     */
    public static BarcodeScan getInstance(Context context){
        if(instance==null) {
            instance = new BarcodeScan(context);
        }
        return instance;
    }

    /**
     * Cancels a pending restart first so it cannot start the controller after the native side is
     * closed.
     */
    public void release(){
        handler.removeCallbacks(restartScan);
        close();
        if(opened){
            context.unregisterReceiver(broadcastReceiver);
            opened=false;
        }
    }

    /**
     * Passes the static instance to the native open; with the singleton this is the same object as
     * this.
     */
    public int open(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evrovel.scandata");
        context.registerReceiver(broadcastReceiver, filter);
        opened=true;
        return jniOpen(instance);
    }

    public void setScanController(ScanStrategy scanController) {
        this.scanController = scanController;
    }

    public void setScanListener(ScanDevice.ResultListener listener){
        this.listener=listener;
    }

    public native void init();
    public native void scan();
    public native void stop();
    public native int jniOpen(BarcodeScan barcodeScan);
    public native void close();
}
