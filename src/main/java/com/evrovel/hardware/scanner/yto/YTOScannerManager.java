/*
 * Controls the scan head through ScanSwitchBroadcaster and receives its results as
 * "com.yto.action.GET_SCANDATA" broadcasts. start() switches the head on, sets enabled and
 * registers the receiver; triggerScan requests one scan; stop() switches the head off, cancels a
 * pending restart and unregisters the receiver. Each received barcode pauses the strategy, is
 * decoded as UTF-8 and trimmed, and goes to the result listener. When both ScanConfig.scanEnabled
 * and enabled hold, it then schedules restartScan on the main thread after
 * ScanConfig.scanInterval. The enabled flag also records whether the receiver is registered.
 */
package com.evrovel.hardware.scanner.yto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import java.io.UnsupportedEncodingException;

public class YTOScannerManager {

    private Context context;
    private ScanDataBarcodeReceiver receiver;
    private ScanSwitchBroadcaster scanSwitch;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YTOScannerManager(Context context) {

        this.context = context;
        receiver = new ScanDataBarcodeReceiver();
        scanSwitch = new ScanSwitchBroadcaster();
    }

    private ScanStrategy stateListener;

    public void setStateListener(ScanStrategy stateListener) {

        this.stateListener = stateListener;
    }

    private ScanDevice.ResultListener resultListener;

    public void setResultListener(ScanDevice.ResultListener resultListener) {

        this.resultListener = resultListener;
    }

    public void release() {

    }

    public void stop() {
        // 仅在start()注册过接收器时注销
        boolean registered = enabled;
        // enabled is saved before it is cleared because it also shows whether start() registered
        // the receiver. A second stop() therefore skips unregistering but still broadcasts
        // switchOff.
        enabled = false;
        // Removing the callback keeps a restart queued before stop() from running; restartScan
        // also rechecks enabled.
        handler.removeCallbacks(restartScan);
        scanSwitch.switchOff(context);
        if (registered) {
            context.unregisterReceiver(receiver);
        }
    }

    public void start() {
        enabled = true;
        if (scanSwitch != null) {

            scanSwitch.switchOn(context);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yto.action.GET_SCANDATA");
        context.registerReceiver(receiver, filter);
    }

    public void triggerScan() {
        // All three conditions must hold; with no result listener set, no scan is requested.
        if (enabled && resultListener != null && scanSwitch != null) {
            scanSwitch.startScan(context);
        }
    }

    private boolean enabled = false;

    private final Runnable restartScan = new Runnable() {
        @Override
        public void run() {
            // Both flags are rechecked when this runs, so disabling scanning or calling stop()
            // during the delay suppresses the restart.
            if (ScanConfig.scanEnabled && enabled) {
                stateListener.startScan();
            }
        }
    };

    public class ScanDataBarcodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = null;
            try {

                if (intent.getAction().equals("com.yto.action.GET_SCANDATA")) {

                    // The strategy is paused before the data is decoded. If stateListener is null
                    // here, the exception is caught below and an empty string goes to the
                    // listener.
                    stateListener.pauseScan();

                    Bundle bundle = intent.getExtras();
                    byte[] data = bundle.getByteArray("data");
                    try {
                        // Bytes are decoded as UTF-8 and surrounding whitespace is trimmed, so the
                        // bytes of "123\n" give "123". A null data array throws and ends in the
                        // outer catch.
                        barcode = new String(data, "utf-8").trim();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if (resultListener != null) {

                        resultListener.onData(barcode);
                    }

                    if (ScanConfig.scanEnabled && enabled) {
                        // 间隔后在主线程重新开始扫描，不阻塞接收器
                        handler.removeCallbacks(restartScan);
                        handler.postDelayed(restartScan, ScanConfig.scanInterval);
                    }
                }
            } catch (Exception e) {

                // Any failure while handling the broadcast delivers "" to the listener, so callers
                // get an empty result rather than no callback.
                e.printStackTrace();
                if (resultListener != null) {

                    resultListener.onData("");
                }
            }
        }
    }
}
