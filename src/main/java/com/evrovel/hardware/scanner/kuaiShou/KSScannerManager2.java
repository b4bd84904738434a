/*
 * Collects barcodes from two external scanner services and passes each new one to a ScanDevice
 * listener. Building the manager starts both services. start then works on a background thread: it
 * subscribes to the event bus, opens the serial controller, registers the broadcast receiver,
 * powers the device and broadcasts a show request, and only then sets ready. Broadcast arrays and
 * event bus results both go through handleBarcodes, which drops repeats before calling sendResult.
 * shutdown undoes the start steps.
 */
package com.evrovel.hardware.scanner.kuaiShou;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.serialport.DeviceControl;
import android.text.TextUtils;
import android.util.Log;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;

import com.evrovel.hardware.scanner.kuaiShou.event.ScanResult;
import com.evrovel.hardware.scanner.kuaiShou.serial.SerialController;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KSScannerManager2 {
    /**
     * Set only at the end of start's background work; sendResult delivers nothing while it is
     * false. shutdown does not clear it.
     */
    private boolean ready = false;
    private String logTag = "evrovelScan";
    private String barcode = "";
    /**
     * Holds the last code passed to sendResult and is used to drop repeats. It advances even when
     * sendResult delivered nothing because ready was false, so a code first seen before start
     * finished is not sent when it is scanned again.
     */
    private String lastBarcode = "";
    /**
     * Never changed here, so every result carries the price string "0.0".
     */
    private double price = 0;
    private ScanDevice.ResultListener callback;
    private Context context;
    boolean changed = false;
    private DecimalFormat decimalFormat;
    private DeviceControl deviceControl;

    public KSScannerManager2(Context context) {
        new ArrayList<>();
        this.context = context;
        startServices();
    }

    public static boolean isServiceRunning(Context context, final String className) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ArrayList<ActivityManager.RunningServiceInfo> services = (ArrayList<ActivityManager.RunningServiceInfo>)activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < services.size(); ++i) {
            if (services.get(i).service.getClassName().toString().equals(className)) {
                return true;
            }
        }
        return false;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String[] barcodes;
            String action = intent.getAction();
            // Each action carries its codes in a string array extra under its own key; other
            // actions are ignored.
            switch (action) {
                case "com.huoniBack.barcode":
                    barcodes = intent.getStringArrayExtra("huoniBack");
                    handleBarcodes(barcodes);
                    break;
                case "com.huoniFront.barcode":
                    barcodes = intent.getStringArrayExtra("huoniFront");
                    handleBarcodes(barcodes);
                    break;
            }
        }
    };

    private void handleBarcodes(String[] barcodes) {
        if (barcodes != null && barcodes.length > 0) {
            // With several codes, exactly one non-empty code matching BarcodePatterns.pattern must
            // be present. For {"", "123"}, count ends at 1 and "123" is handled, while two valid
            // codes leave nothing sent.
            if (barcodes.length > 1) {
                int count = 0;
                String validBarcode = "";
                for (int i = 0; i < barcodes.length; i++) {
                    // Once two valid codes are counted, the next element ends the call. If the
                    // second valid code is the last element, count ends at 2 and the check below
                    // fails the same way.
                    if (count > 1) {
                        return;
                    }
                    if (!TextUtils.isEmpty(barcodes[i]) && barcodes[i].matches(BarcodePatterns.pattern)) {
                        count++;
                        validBarcode = barcodes[i];
                    }
                }
                // barcode is assigned only when count is 1, because the assignment sits after the
                // short-circuiting test.
                if (count == 1 && !TextUtils.isEmpty(barcode = validBarcode)) {
                    if (lastBarcode != null && !barcode.equals(lastBarcode)) {
                        changed = true;
                        sendResult();
                        lastBarcode = barcode;
                    }
                }
            } else if (!TextUtils.isEmpty(barcode = barcodes[0])) {
                // lastBarcode starts as "" and is only ever set to non-empty codes, so the same
                // code arriving twice in a row is sent once.
                if (lastBarcode != null && !barcode.equals(lastBarcode)) {
                    changed = true;
                    sendResult();
                    lastBarcode = barcode;
                }
            }
        }
    }

    private void startServices() {
        toggleService(true, "com.huonifrontservice", "com.huonifrontservice.FService");
        SystemClock.sleep(200L);
        toggleService(true, "com.huonibackservice", "com.huonibackservice.BService");
        return;
    }

    private void sendResult() {
        // callback is used without a null check, so setCallback must run before a changed code
        // arrives once ready is true.
        if (changed && ready) {
            callback.onDataType(barcode, "" + price);
            changed = false;
            Log.d(logTag, "send=" + System.currentTimeMillis());
        }
        return;
    }

    private void toggleService(boolean enable, String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        if (enable) {
            context.startService(intent);
        } else {
            context.stopService(intent);
        }
        return;
    }

    public void stopServices() {
        if(isServiceRunning(context, "com.huonibackservice.BService")){
            toggleService(false, "com.huonibackservice", "com.huonibackservice.BService");
        }
        if(isServiceRunning(context,"com.huonifrontservice.FService")){
            toggleService(false, "com.huonifrontservice", "com.huonifrontservice.FService");
        }
    }

    public void start() {
        // Setup runs off the caller's thread, so start returns before the receiver is registered
        // and before ready is set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The event bus rejects a second registration of the same subscriber, so each
                // start must be followed by shutdown before start is called again.
                EventBus.getDefault().register(KSScannerManager2.this);
                SerialController.open();
                decimalFormat = new DecimalFormat("######0.00");
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.huoniBack.barcode");
                filter.addAction("com.huoniFront.barcode");
                context.registerReceiver(receiver, filter);
                try {
                    deviceControl = new DeviceControl(DeviceControl.PowerType.MAIN, new int[]{98});
                    deviceControl.PowerOnDevice();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ScanResult hardwareScanner = ScanConfig.getHardwareScanner();
                if (hardwareScanner != null) {
                    hardwareScanner.getMessage();
                }
                Intent intent = new Intent();
                // Asks the back service to show its view, passing sizes and three code-type flags
                // as extras; shutdown sends the same action with backState false.
                intent.setAction("com.huoniBack.show");
                intent.putExtra("backState", true);
                intent.putExtra("width", "270");
                intent.putExtra("height", "360");
                intent.putExtra("marginRight", "23");
                intent.putExtra("marginBottom", "45");
                intent.putExtra("codeType", new boolean[]{true, true, true});
                context.sendBroadcast(intent);
                // From here on, a new barcode reaches the listener.
                ready = true;
            }
        }).start();
    }

    /**
     * Results posted on the event bus take the same path as the scanner's broadcasts.
     */
    @Subscribe
    public void onScanResult(ScanResult result) {
        handleBarcodes(new String[]{result.getMessage()});
    }

    public void setCallback(ScanDevice.ResultListener callback) {
        this.callback = callback;
    }

    public void shutdown() {
        try {
            // Null when start has not got that far or the power control could not be had.
            if (deviceControl != null) deviceControl.PowerOffDevice();
        } catch (IOException ignored) {
        }
        Intent intent = new Intent();
        intent.setAction("com.huoniBack.show");
        intent.putExtra("backState", false);
        context.sendBroadcast(intent);
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegisteredYet) {
        }
        // Neither ready nor lastBarcode is reset, so after a later start the code last sent before
        // shutdown is still treated as a repeat.
        EventBus.getDefault().unregister(this);
        SerialController.close();
    }
}
