/*
 * Adapts ScanDevice onto a Ur1WeiScannerUtil, which opens the scanner at construction. pause
 * starts listening for decode broadcasts and enables scanning, scan restarts decoding, and close
 * releases the receiver and the scanner.
 */
package com.evrovel.hardware.scanner.ur;

import android.content.Context;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

/**
 * UR 1D扫描器实现
 * 封装Ur1WeiScannerUtil，提供标准ScanDevice接口
 */
public class Ur1WeiScanner implements ScanDevice {
    
    private Ur1WeiScannerUtil util;
    
    public Ur1WeiScanner(Context context) {
        util = new Ur1WeiScannerUtil(context);
    }

    @Override
    public void scan() {
        if(util != null) {
            // Stops any running decode and waits 100 ms before starting again, so each scan begins
            // a fresh decode; startDecode does nothing until pause has enabled scanning and a
            // listener is set.
            util.stopDecode();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            util.startDecode();
        }
    }

    @Override
    public void pause() {
        if(util != null) {
            util.startListening();
        }
    }

    @Override
    public void resume() {
        // 恢复扫描，直接使用scan方法
        scan();
    }

    @Override
    public void close() {
        if(util != null) {
            util.release();
        }
    }

    @Override
    public void setStrategy(ScanStrategy strategy) {
        util.setScanControl(strategy);
    }

    @Override
    public void setListener(ScanDevice.ResultListener listener) {
        if(util != null) {
            util.setDataListener(listener);
        }
    }
    
    /**
     * 停止扫描
     */
    @Override
    public void stop() {
        if(util != null) {
            util.stopDecode();
        }
    }
}
