/*
 * Adapts ZTOScannerManager to ExtendedScanDevice. Constructing it creates the manager, which
 * registers the result receiver at once, and then broadcasts the default scanner settings. pause
 * registers the receiver again if it was removed, and close unregisters it. scan and resume sleep
 * 20 ms and then call the manager's pause(); stop calls the manager's resume().
 */
package com.evrovel.hardware.scanner.zto;

import android.content.Context;

import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class ZTOScanner implements ExtendedScanDevice {

    private ZTOScannerManager manager;

    public ZTOScanner(Context context) {

        manager = new ZTOScannerManager(context);
        new ScanSettingsSender().applyDefaults(context);
    }

    @Override
    public void scan() {
        if (manager != null) {

            try {
                // An interruption during the 20 ms sleep is ignored, and the call continues.
                Thread.sleep(20);
            } catch (InterruptedException e) {


            }

            manager.pause();

        }
    }

    @Override
    public void pause() {
        if (manager != null) {
            manager.register();
        }
    }

    @Override
    public void resume() {
        scan();
    }

    @Override
    public void close() {
        if (manager != null) manager.unregister();
    }

    @Override
    public void setStrategy(ScanStrategy strategy) {
        manager.setStateListener(strategy);
    }

    @Override
    public void setListener(ScanDevice.ResultListener listener) {

        if (manager != null) {

            manager.setResultListener(listener);
        }
    }

    @Override
    public void stop() {
        if (manager != null) {

            manager.resume();
        }
    }
}
