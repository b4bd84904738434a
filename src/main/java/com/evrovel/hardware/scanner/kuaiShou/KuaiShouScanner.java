/*
 * Adapts KSScannerManager2 to ExtendedScanDevice: building it starts the scanner services, pause
 * runs the manager's start, stop shuts it down and close stops the services. Results arrive on
 * their own through the manager's receiver and event bus subscription, so scan, resume and
 * setStrategy have no work here.
 */
package com.evrovel.hardware.scanner.kuaiShou;

import android.content.Context;
import android.util.Log;

import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class KuaiShouScanner implements ExtendedScanDevice {
    private KSScannerManager2 manager;

    public KuaiShouScanner(Context context){
        Log.d("fuck", "KuaiShouScanner");
        manager = new KSScannerManager2(context);
    }

    @Override
    public void scan() {

    }

    @Override
    public void pause() {
        manager.start();
    }

    @Override
    public void resume() {
        scan();
    }

    @Override
    public void close() {
        manager.stopServices();
    }

    @Override
    public void setStrategy(ScanStrategy strategy) {

    }

    @Override
    public void setListener(ScanDevice.ResultListener listener) {
        if(manager != null)
            manager.setCallback(listener);
    }

    @Override
    public void stop() {
        manager.shutdown();
    }
}
