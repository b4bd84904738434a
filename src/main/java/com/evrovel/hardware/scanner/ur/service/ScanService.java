/*
 * Runs as an unbound Android service that connects ScannerController to the rest of the app
 * through broadcasts. onCreate attaches the service as the controller's callback. Each barcode the
 * controller passes to shouldAccept is wrapped with the configured prefix and suffix and broadcast
 * as "com.android.receive_scan_action", the action ZTOScannerManager listens for. When continuous
 * scanning is on, onAccepted queues a delayed message, and handling it stops and restarts the
 * scan, which gives a repeating cycle. onStartCommand and onDestroy cancel that pending message,
 * so no restart fires after a new start request or teardown.
 */
package com.evrovel.hardware.scanner.ur.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;

import com.evrovel.hardware.scanner.ur.config.ScannerSettings;
import com.evrovel.hardware.scanner.ur.engine.ScannerController;

public class ScanService extends Service implements ScannerController.ScanCallback, Handler.Callback {

    private static final int MSG_CONTINUOUS = 0x91;

    private ScannerController scanner;
    private Handler handler;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ScanService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Always returns true, so every barcode the controller delivers is broadcast and counted as
     * accepted. The "data" extra is prefix + barcode + suffix; for example, prefix "A", barcode
     * "123" and suffix "" give "A123".
     */
    @Override
    public boolean shouldAccept(byte codeType, String barcode) {

        Intent result = new Intent("com.android.receive_scan_action");
        StringBuilder builder = new StringBuilder();
        builder.append(ScannerSettings.getPrefix(this)).append(barcode).append(ScannerSettings.getSuffix(this));

        result.putExtra("data", builder.toString());
        sendBroadcast(result);
        return true;
    }

    @Override
    public void onAccepted() {
        if (ScannerSettings.isContinuousScan(this)) {
            handler.removeMessages(MSG_CONTINUOUS);
            // Removing first keeps at most one restart pending. The delay is the configured
            // interval plus 100 ms, so an interval of 500 restarts the scan after 600 ms.
            handler.sendEmptyMessageDelayed(MSG_CONTINUOUS, ScannerSettings.getInterval(this) + 100l);
        }
    }

    @Override
    public void onRejected() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_CONTINUOUS) {
            // Stopping before starting means each new scan begins from a stopped controller.
            scanner.stopScan();
            scanner.startScan();
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scanner = ScannerController.getInstance();
        handler = new Handler(this);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        scanner.attach(this);
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(MSG_CONTINUOUS);
        handler = null;
        scanner.stopScan();
        scanner.reset();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request, including a repeated launch(), halts any scan in progress and drops
        // a queued continuous restart.
        ScannerController.getInstance().stopScan();
        handler.removeMessages(MSG_CONTINUOUS);
        return super.onStartCommand(intent, flags, startId);
    }
}
