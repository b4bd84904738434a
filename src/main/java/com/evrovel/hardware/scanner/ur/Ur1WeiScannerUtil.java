/*
 * Wraps the platform ScanManager. The constructor opens the scanner with output mode 0,
 * startListening registers for two decode-result broadcasts and sets the local enable flag, and
 * release clears that flag, unregisters, stops decoding and closes the scanner. Decoding starts
 * only when the flag is set and a listener exists. Each result pauses the strategy and goes to the
 * listener as a string built from its bytes. While both ScanConfig.scanEnabled and the local flag
 * hold, the strategy's startScan is then scheduled on the main thread after
 * ScanConfig.scanInterval.
 */
package com.evrovel.hardware.scanner.ur;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class Ur1WeiScannerUtil {
    private Context context;
    private ScanManager scanManager;
    private ScanStrategy scanControl;
    private ScanDevice.ResultListener dataListener;
    private  String lastBarcode;
    // 解码进行中
    private boolean decoding;
    private boolean timedOut;
    // 扫码使能开关
    private boolean scanEnabled = false; 
    // 广播接收器注册状态
    private boolean receiverRegistered = false; 
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Ur1WeiScannerUtil(Context context) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                startTimedDecode();
            }
        };
        timedOut = false;
        this.context = context;
        openScanner();

    }

    /**
     * 使用 Urovo 标准扫码服务
     */
    private void openScanner() {
        scanManager = new ScanManager();
        scanManager.openScanner();
        scanManager.switchOutputMode(0);
    }

    /**
     * 释放资源
     */
    public void release() {
        scanEnabled = false; // 禁用扫码功能
        if (scanManager != null) {
            // 先注销广播接收器
            if (receiverRegistered) {
                // Unregistered only if startListening registered it, since unregistering an
                // unknown receiver throws.
                context.unregisterReceiver(scanReceiver);
                receiverRegistered = false;
            }
            // 然后停止解码
            scanManager.stopDecode();
            // 最后关闭扫描服务
            scanManager.closeScanner();
        }
    }

    /**
     * 开始监听扫码结果
     */
    public void startListening() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("urovo.rcv.message");// 扫码结果广播
        filter.addAction("android.intent.ACTION_DECODE_DATA");// 扫码结果广播
        context.registerReceiver(scanReceiver, filter);
        receiverRegistered = true;
        scanEnabled = true; // 启用扫码功能
        if (scanManager != null) {
            scanManager.openScanner();
        }
    }

    public void startDecode() {
        // 检查扫码功能是否被禁用
        if (scanEnabled && dataListener != null) {
            if (scanManager != null) {
                scanManager.startDecode();
            }
        }
    }
    public void setScanControl(ScanStrategy scanControl) {
        this.scanControl = scanControl;
    }

    public void setDataListener(ScanDevice.ResultListener listener) {
        this.dataListener = listener;
    }

    public void startTimedDecode() {
        // 检查扫码功能是否被禁用
        if (!scanEnabled || dataListener == null) {
            return;
        }
        if (scanManager != null) {
            scanManager.startDecode();
            timedOut = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long current = System.currentTimeMillis();
                    while (true) {
                        // The thread checks the clock in a loop; once more than 4000 ms have
                        // passed since the decode started, it sets timedOut and stops the decode.
                        if (System.currentTimeMillis() - current > 4 * 1000) {
                            timedOut = true;
                        }
                        if (timedOut) {
                            Log.i("123", "startDeCode");
                            scanManager.stopDecode();
                            break;
                        }
                    }
                }
            }).start();
        }
    }

    public void stopDecode() {
        if (scanManager != null) {
            scanManager.stopDecode();
        }
    }

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            scanControl.pauseScan();
            decoding = false;
            // The data can arrive under either extra name; the first is used when present and the
            // second otherwise.
            byte[] barocode = intent.getByteArrayExtra("barocode");
            byte[] barcode = intent.getByteArrayExtra("barcode");
            // The length bounds the string. For example, with a 20-byte array and length 13, only
            // the first 13 bytes become the barcode, decoded with the platform default charset; a
            // missing length gives an empty string.
            int barcodelen = intent.getIntExtra("length", 0);
            byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
            android.util.Log.i("debug", "----codetype--" + barcodeType);
            lastBarcode = new String(barocode != null ? barocode : barcode, 0, barcodelen);
            if (dataListener != null) {
                dataListener.onData(lastBarcode);
            }
            if (ScanConfig.scanEnabled && scanEnabled) {
                // 间隔后在主线程重新开始扫描，不阻塞接收器
                handler.removeCallbacks(restartScan);
                handler.postDelayed(restartScan, ScanConfig.scanInterval);
            }
        }
    };

    private final Runnable restartScan = new Runnable() {
        @Override
        public void run() {
            if (ScanConfig.scanEnabled && scanEnabled) {
                scanControl.startScan();
            }
        }
    };
}
