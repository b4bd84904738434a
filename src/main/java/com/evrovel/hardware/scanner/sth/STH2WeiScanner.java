/*
 * Forwards every ExtendedScanDevice call unchanged to one STH2WeiScannManager built from the given
 * context, except resume, which reuses scan. The manager registers its result receiver at
 * construction, so results can arrive before pause is called.
 */
package com.evrovel.hardware.scanner.sth;

import android.content.Context;

import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

/**
 * STH 二维扫描器实现
 * 封装STH2WeiScannManager，提供ExtendedScanDevice接口
 */
public class STH2WeiScanner implements ExtendedScanDevice {
    
    private STH2WeiScannManager manager;
    
    public STH2WeiScanner(Context context) {
        manager = new STH2WeiScannManager(context);
    }

    @Override
    public void scan() {
        manager.scan();
    }

    @Override
    public void pause() {
        manager.pause();
    }

    @Override
    public void resume() {
        scan();
    }

    @Override
    public void close() {
        manager.close();
    }

    @Override
    public void setStrategy(ScanStrategy strategy) {
        manager.setStrategy(strategy);
    }

    @Override
    public void setListener(ScanDevice.ResultListener listener) {
        manager.setListener(listener);
    }

    @Override
    public void stop() {
        manager.stop();
    }
}
