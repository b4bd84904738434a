/*
 * Adapts the ExtendedScanDevice calls onto one SmManager created per instance. scan and resume
 * trigger a scan through the bound service, and pause registers the barcode data receiver, which
 * close unregisters. The strategy and listener go straight to the manager, which uses them when
 * barcodes arrive.
 */
package com.evrovel.hardware.scanner.sm;

import android.content.Context;

import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

/**
 * 商米(Sunmi)扫描器实现
 * 封装SmManager，提供ExtendedScanDevice接口
 */
public class SMScanner implements ExtendedScanDevice {
    
    /**
     * Assigned once in the constructor and never reassigned, so the null checks below always pass.
     */
    private SmManager smManager;
    
    public SMScanner(Context context) {
        smManager = new SmManager(context);
    }
    
    @Override
    public void scan() {
        if (smManager != null) {
            try {
                // Waits briefly before asking the service to scan; an interrupt is swallowed and
                // the scan still goes ahead.
                Thread.sleep(20);
            }catch (InterruptedException e){

            }
            smManager.startScan();
        }
    }
    
    @Override
    public void pause() {
        if (smManager != null) {
            // Barcodes reach the listener only through the data receiver registered here, so pause
            // must be called before results can be delivered.
            smManager.startDataReceiver();
        }
    }
    
    @Override
    public void resume() {
        // 恢复扫描，使用scan方法
        scan();
    }
    
    @Override
    public void close() {
        if (smManager != null) {
            smManager.unregisterDataReceiver();
        }
    }
    
    @Override
    public void setStrategy(ScanStrategy strategy) {
        smManager.setScanControl(strategy);
    }

    @Override
    public void setListener(ScanDevice.ResultListener listener) {
        if (smManager != null) {
            smManager.setDataListener(listener);
        }
    }
    
    /**
     * 停止扫描
     */
    @Override
    public void stop() {
        if (smManager != null) {
            smManager.stopScan();
        }
    }
}
