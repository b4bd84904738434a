package com.evrovel.hardware.scanner.cw;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.rscja.deviceapi.Barcode1D;
import com.rscja.utility.StringUtility;

/**
 * Reads barcodes on a worker thread and hands them to the handler, which calls the listener.
 */
public class CW1WeiScannerNew {
    
    private Context context;
    public Barcode1D barcodeReader;
    private ScanDevice.ResultListener resultListener;
    private volatile boolean stopped = true;
    private volatile Thread scanThread;
    private String lastBarcode = null;
    /**
     * Created with no Looper argument, so an instance must be built on a thread that has one.
     * Listener calls run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Messages with what 0 are empty reads and are ignored.
            if (message.what == 1) {
                lastBarcode = (String) message.obj;
                if (lastBarcode != null && resultListener != null) {
                    resultListener.onData(lastBarcode);
                }
            }
        }
    };

    public CW1WeiScannerNew(Context pContext) {

        context = pContext;

        // Any exception leaves barcodeReader null. close, open, startScan and stopScan then do
        // nothing.
        try {
            barcodeReader = Barcode1D.getInstance();
        } catch (Exception e) {
            ;
        }

    }

    public void setDataListener(ScanStrategy pListener) {
        
    }

    public void close() {
        stopped = true;
        if (barcodeReader != null) {
            barcodeReader.close();
        }
    }

    public void open() {
        if (barcodeReader != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    barcodeReader.open(context);
                }
            }).start();
        }
    }

    public void startScan() {
        // With scanEnabled false, stopped stays true and the task does a single read. Otherwise it
        // loops until the next call, stopScan or close sets stopped.
        if (barcodeReader == null) {
            return;
        }
        if (stopped) {
            if (ScanConfig.scanEnabled) {
                stopped = false;
            }
            scanThread = new Thread(new ScanTask(false, 0));
            scanThread.start();
        } else {
            stopped = true;
        }
    }

    class ScanTask implements Runnable {

        String barcode = "";

        Message message = null;

        public ScanTask(boolean pIsDevice, int pFlag) {

        }

        @Override
        public void run() {
            // Each read posts a message, empty or not. The loop is checked only after a read
            // returns; a thread that a later startScan has replaced ends there.
            do {
                barcode = barcodeReader.scan();
                Log.i("MY", "barCode " + barcode.trim());
                message = new Message();
                if (StringUtility.isEmpty(barcode)) {
                    message.what = 0;
                    message.obj = "";
                } else {
                    message.what = 1;
                    message.obj = barcode;
                }
                handler.sendMessage(message);
            } while (ScanConfig.scanEnabled && !stopped && scanThread == Thread.currentThread());
        }

    }

    public void setResultListener(ScanDevice.ResultListener pResultListener) {
        resultListener = pResultListener;
    }

    public void stopScan() {
        stopped = true;
        if (barcodeReader != null) {
            barcodeReader.stopScan();
        }
    }

}
