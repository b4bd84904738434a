/*
 * Receives scan results and device serial numbers as broadcasts. "com.android.receive_scan_action"
 * carries barcode text in "data", which goes to the result listener; "com.android.receive_pda_sn"
 * carries "pda_sn", which goes to pdaSnListener. When ScanConfig.scanMode is 11, the constructor
 * also registers a CommandReceiver for settings and serial requests. It then broadcasts
 * "scanner_open" and launches ScanService, which emits the scan action this class listens for. The
 * data receiver is registered in the constructor, and register() and unregister() toggle it
 * through the registered flag.
 */
package com.evrovel.hardware.scanner.zto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.evrovel.hardware.scanner.ur.receiver.CommandReceiver;
import com.evrovel.hardware.scanner.ur.service.ScanService;

import java.io.File;

public class ZTOScannerManager {

    private Context context;

    private boolean registered = false;

    public ZTOScannerManager(Context context) {
        this.context = context;
        if (ScanConfig.scanMode == 11) {

            CommandReceiver commandReceiver = new CommandReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.android.service_settings");
            intentFilter.addAction("com.android.receive_get_pda_sn");
            context.registerReceiver(commandReceiver, intentFilter);
            Intent intent = new Intent("com.android.service_settings");
            intent.putExtra("scanner_open", true);
            context.sendBroadcast(intent);
            ScanService.launch(context);
        }
        receiver = new ScanDataBarcodeReceiver();
        deleteTempImage();
        // registered is set here so that unregister() later removes this registration and
        // register() skips a duplicate one.
        registered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.receive_scan_action");
        intentFilter.addAction("com.android.receive_pda_sn");
        context.registerReceiver(receiver, intentFilter);

    }

    // 删除临时图片
    private void deleteTempImage() {

        // The file name is appended directly to ScanConfig.TEMP_DIR, so the directory string must
        // end with a separator for the file to sit inside it.
        String destPath = ScanConfig.TEMP_DIR + "temp.png";
        File destFile = new File(destPath);
        if (destFile.exists()) destFile.delete();
    }

    /**
     * The strategy is ignored; this class schedules no scan restarts.
     */
    public void setStateListener(ScanStrategy stateListener) {

    }

    private ScanDevice.ResultListener resultListener;

    public void setResultListener(ScanDevice.ResultListener resultListener) {

        this.resultListener = resultListener;
    }

    /**
     * Package-private and not assigned in this class, so serial numbers are delivered only if code
     * in the same package sets it.
     */
    ScanDevice.MessageListener pdaSnListener;

    public void pause() {

    }

    public void unregister() {
        // The flag keeps unregisterReceiver from running on a receiver that is not registered, so
        // a second unregister() does nothing.
        if (registered) {

            registered = false;
            context.unregisterReceiver(receiver);
        }
    }

    public void resume() {

    }

    public void register() {
        if (!registered) {

            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.android.receive_scan_action");
            intentFilter.addAction("com.android.receive_pda_sn");
            context.registerReceiver(receiver, intentFilter);

        }
    }

    private ScanDataBarcodeReceiver receiver;

    public class ScanDataBarcodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, such as from a missing extra or a null action, is swallowed, so a
            // malformed broadcast produces no callback.
            try {

                if (intent.getAction().equals("com.android.receive_scan_action")) {

                    // Leading and trailing whitespace is trimmed, so " 123\n" is delivered as
                    // "123".
                    String content = intent.getStringExtra("data").trim();
                    if (resultListener != null) {

                        resultListener.onData(content);
                    }
                } else if (intent.getAction().equals("com.android.receive_pda_sn")) {

                    String content = intent.getStringExtra("pda_sn").trim();
                    if (pdaSnListener != null) {

                        pdaSnListener.onMessage(content);
                    }
                }
            } catch (Exception e) {

            }

        }
    }
}
