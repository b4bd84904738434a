/*
 * Drives the platform ScanManager and turns its decode broadcasts into result callbacks. open()
 * starts the scanner on a background thread and registers a receiver for the action the device
 * reports, or for a default action. startDecoding and stopDecoding start and stop reads. Each
 * non-empty barcode pauses the strategy and goes to the result listener. While
 * ScanConfig.scanEnabled is set, it also schedules restartScan on the main-thread handler after
 * ScanConfig.scanInterval. close() shuts the scanner, cancels a pending restart and unregisters
 * the receiver if open() got that far.
 */
package com.evrovel.hardware.scanner.ybx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class YBXScanner {

 public ScanManager scanManager;
 private String lastBarcode = "";
 private Context context;
 private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * If ScanManager cannot be created, the exception is ignored and scanManager stays null. Every
     * method that touches it checks for null, so the object then does nothing.
     */
    public YBXScanner(Context context) {
        this.context = context;
        try {
            scanManager = new ScanManager();
        } catch (Exception ex) {
        }
    }

    private BroadcastReceiver barcodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            opened = false;

            // The "barocode" extra is used when present, otherwise "barcode". Only the first
            // "length" bytes are decoded, with the platform default charset, so a missing length
            // (default 0) gives an empty string and no callback.
            byte[] barocode = intent.getByteArrayExtra("barocode");
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barcodeLength = intent.getIntExtra("length", 0);
            byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + barcodeType);
            lastBarcode = new String(barocode != null ? barocode : barcode, 0, barcodeLength);

            if (lastBarcode != null && lastBarcode.length() > 0) {

                // The strategy is paused before the listener sees the data; restartScan later
                // calls its startScan.
                if (stateListener != null) stateListener.pauseScan();
                if (resultListener != null)resultListener.onData(lastBarcode);

                if(ScanConfig.scanEnabled) {
                    // 间隔后在主线程重新开始扫描，不阻塞接收器
                    handler.removeCallbacks(restartScan);
                    // The pending restart is removed just before this, so a burst of reads leaves
                    // one restart, timed from the last read.
                    handler.postDelayed(restartScan, ScanConfig.scanInterval);
                }
            }
        }
    };

    private final Runnable restartScan = new Runnable() {
        @Override
        public void run() {
            // scanEnabled is checked again at run time, so clearing it during the delay cancels
            // the restart. With no strategy set, nothing happens.
            if (ScanConfig.scanEnabled && stateListener != null) stateListener.startScan();
        }
    };

    public void close()
    {
        if(scanManager!=null) scanManager.closeScanner();
        // Cancelling here keeps a queued restart from calling startScan after close.
        handler.removeCallbacks(restartScan);
        // registered turns true only after open()'s background thread has registered the receiver,
        // so close() unregisters only what was registered, and a second close() skips it.
        if (registered) {
            registered = false;
            context.unregisterReceiver(barcodeReceiver);
        }
    }

    private boolean opened;
    /**
     * Volatile because open()'s background thread writes it and close() reads it on the caller's
     * thread.
     */
    private volatile boolean registered;
    public void open()
    {
        if(scanManager!=null) {

            // Opening the scanner and registering the receiver run on a new thread, so open()
            // returns before either is done.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    opened = true;
                    scanManager.openScanner();
                    scanManager.switchOutputMode(0);
                    IntentFilter filter = new IntentFilter();
                    int[] idbuf = new int[]{200000, 200002};
                    String[] value_buf = scanManager.getParameterString(idbuf);
                    // The first value returned for the requested ids becomes the intent action
                    // when it is non-null and non-empty; otherwise the receiver listens for
                    // "android.intent.ACTION_DECODE_DATA".
                    if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                        filter.addAction(value_buf[0]);
                    } else {
                        filter.addAction("android.intent.ACTION_DECODE_DATA");
                    }

                    context.registerReceiver(barcodeReceiver, filter);
                    registered = true;
                }
            }).start();
        }
    }

    public void startDecoding()
    {
        if(scanManager!=null) scanManager.startDecode();
    }

    private ScanStrategy stateListener;

    public void setStateListener(ScanStrategy stateListener) {

        this.stateListener = stateListener;
    }

    private ScanDevice.ResultListener resultListener;

    public void setResultListener(ScanDevice.ResultListener resultListener) {

        this.resultListener = resultListener;
    }

    public void stopDecoding()
    {
        if(scanManager!=null) scanManager.stopDecode();
    }
}
