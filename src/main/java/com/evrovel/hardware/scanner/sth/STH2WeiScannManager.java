/*
 * Drives a scanner entirely through broadcasts. scan and stop send button-down and button-up
 * intents, and results come back on a broadcast the constructor already registers for. On each
 * result the receiver pauses the strategy, hands the data to the listener and releases the button.
 * While ScanConfig.scanEnabled holds, it also schedules the strategy's startScan on the main
 * thread after ScanConfig.scanInterval. The registration flag keeps pause from registering twice
 * and close from unregistering a receiver that is absent.
 */
package com.evrovel.hardware.scanner.sth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

/**
 * STH 二维扫描器实现
 * 通过广播控制扫描并接收扫描结果
 */
public class STH2WeiScannManager implements ScanDevice {

    private Context context;
    private ScanStrategy scanControl;
    private ScanDevice.ResultListener dataListener;
    /**
     * Tracks whether scanReceiver is registered, so pause and close can be called in any order and
     * more than once.
     */
    private boolean receiverRegistered = false; // 广播接收器注册状态
    private final Handler handler = new Handler(Looper.getMainLooper());

    public STH2WeiScannManager(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        // 设置接收广播
        filter.addAction("com.android.server.scannerservice.broadcast");
        context.registerReceiver(scanReceiver, filter);
        receiverRegistered = true;
    }

    private void sendScanButtonUp() {
        // 发送扫描中断广播
        Intent intent = new Intent("android.intent.action.SCANNER_BUTTON_UP");
        context.sendBroadcast(intent);

    }

    private void sendScanButtonDown() {
        // 发送扫描开始广播
        Intent intent = new Intent("android.intent.action.SCANNER_BUTTON_DOWN");
        // Paired with sendScanButtonUp, which stop sends and which the receiver also sends after
        // each delivered result.
        context.sendBroadcast(intent);
    }

    // 扫描
    @Override
    public void scan() {
        // 发送扫描开始广播
        sendScanButtonDown();
    }
    
    // 注册扫描结果广播接收器
    @Override
    public void pause() {
        // 如果已经注册了广播接收器，就不要再注册
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            // 设置接收广播
            filter.addAction("com.android.server.scannerservice.broadcast");
            context.registerReceiver(scanReceiver, filter);
            receiverRegistered = true;
        }
    }
    
    // 恢复扫描
    @Override
    public void resume() {
        // 恢复扫描，使用scan方法
        scan();
    }
    
    // 关闭扫描
    @Override
    public void close() {
        if (receiverRegistered) {
            context.unregisterReceiver(scanReceiver);
            receiverRegistered = false;
        }
        // Cancelling the pending restart keeps a result received just before close from restarting
        // the strategy afterwards.
        handler.removeCallbacks(restartScan);
        stop();
    }
    
    @Override
    public void setStrategy(ScanStrategy strategy) {
        this.scanControl = strategy;
    }

    @Override
    public void setListener(ScanDevice.ResultListener listener) {
        this.dataListener = listener;
    }
    
    /**
     * 停止扫描
     */
    @Override
    public void stop() {
        // 发送扫描结束广播
         sendScanButtonUp();
    }

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.android.server.scannerservice.broadcast")) {
                // 获取广播数据
                String scanResult = intent.getStringExtra("scannerdata");
                if (scanControl != null) {
                    scanControl.pauseScan();
                }
                if (dataListener != null) {
                    dataListener.onData(scanResult);
                    // Releases the button after each delivered result, but only when a listener is
                    // set; any failure is ignored so the restart below is still scheduled.
                    try {
                        stop();
                    } catch (Exception e) {
                        // 忽略异常
                    }
                }
                if (ScanConfig.scanEnabled) {
                    // 间隔后在主线程重新开始扫描，不阻塞接收器
                    handler.removeCallbacks(restartScan);
                    handler.postDelayed(restartScan, ScanConfig.scanInterval);
                }
            }
        }
    };

    private final Runnable restartScan = new Runnable() {
        @Override
        public void run() {
            if (ScanConfig.scanEnabled && scanControl != null) {
                scanControl.startScan();
            }
        }
    };
}
