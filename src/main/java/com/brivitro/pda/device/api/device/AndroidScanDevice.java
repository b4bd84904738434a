/*
 * Drives scanners that report through system broadcasts. init stores the context, registers a
 * ScanReceiver for three actions, clears the scanner prefix and suffix through AndroidScan, and
 * broadcasts requests to switch the scan active mode and to turn off scanner sound. The receiver
 * turns scan broadcasts, given as a string or as UTF-8 bytes, into newline-free codes for the scan
 * listener. It turns SN broadcasts into SN callbacks tagged with the DeviceMap device type name.
 * Setting calls delegate to AndroidScan with the stored context, while start/stopScan, pause,
 * resume, connect and disconnect do nothing.
 */
package com.brivitro.pda.device.api.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.brivitro.pda.device.api.OnSNListener;
import com.brivitro.pda.device.api.OnScanListener;
import com.brivitro.pda.device.api.model.AndroidScan;
import com.brivitro.pda.device.api.model.DeviceMap;

import java.nio.charset.StandardCharsets;

public class AndroidScanDevice extends BaseDevice {
    private final String TAG = getClass().getSimpleName();

    private ScanReceiver mPdaDataReceiver;

    /**
     * Returns null for null or empty input; otherwise it removes every CR and LF anywhere, so
     * "12\r\n3\n" becomes "123".
     */
    private String cleanCode(String barcode) {
        if (TextUtils.isEmpty(barcode)) return null;
        return barcode.replaceAll("\r|\n", "");
    }

    @Override
    public void destroy() {
        // Assumes init ran; mAppContext is the same context the receiver was registered on.
        mAppContext.unregisterReceiver(mPdaDataReceiver);
        mPdaDataReceiver = null;
    }

    @Override
    public void getSN() {
        AndroidScan.requestSn(mAppContext);
    }

    @Override
    public void init(Context context) {
        // On re-init the old receiver is unregistered before super.init replaces mAppContext,
        // because it was registered on that earlier context; this keeps just one receiver active.
        if (mPdaDataReceiver != null) mAppContext.unregisterReceiver(mPdaDataReceiver);
        super.init(context);
        mPdaDataReceiver = new ScanReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.receive_scan_action");
        filter.addAction("com.android.receive_pda_sn");
        filter.addAction("com.yto.action.GET_SCANDATA");
        context.registerReceiver(mPdaDataReceiver, filter);

        // Empty prefix and suffix make the scanner deliver bare codes.
        AndroidScan.setScanPrefix(context, "");
        AndroidScan.setScanSuffix(context, "");
        Intent scanModeIntent = new Intent("com.kaicom.action.scan_active_mode");
        scanModeIntent.putExtra("active_mode", "sys_mode");
        context.sendBroadcast(scanModeIntent);

        Intent intent = new Intent("com.android.service_settings");

        intent.putExtra("scanner_sound_play", false);
        context.sendBroadcast(intent);
    }

    /**
     * Reports an SN tagged with the current device type name, the same way the receiver's SN
     * branch does.
     */
    public void onSNResult(String sn) {
        if (mOnSNListener != null) mOnSNListener.onSNResult(sn, DeviceMap.getDeviceType().name());
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void setAutoScanSpeed(long autoScanSpeed) {
        AndroidScan.setScanInterval(mAppContext, autoScanSpeed);
    }

    @Override
    public void setKeyHomeEnable(boolean enable) {
        AndroidScan.setHomeKeyEnable(mAppContext, enable);
    }

    @Override
    public void setStatusBarEnable(boolean enable) {
        AndroidScan.setStatusBarEnable(mAppContext, enable);
    }

    @Override
    public void setTime(long mills) {
        AndroidScan.setTime(mAppContext, mills);
    }

    @Override
    public void startAutoScan() {
        AndroidScan.enableSequenceScan(mAppContext);
    }

    @Override
    public void startScan() {
    }

    @Override
    public void stopAutoScan() {
        AndroidScan.disableSequenceScan(mAppContext);
    }


    @Override
    public void stopScan() {
    }

    @Override
    public boolean checkConnect() {
        // Always reporting a connection means PDAScanDrive.checkConnection never calls connect on
        // this driver.
        return true;
    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    private class ScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.android.receive_scan_action".equals(action)) {
                // The string extra may still be null; cleanCode then passes null, which
                // PDAScanDrive's listener ignores.
                if (intent.hasExtra("data")) {
                    String barcode = intent.getStringExtra("data");
                    if (mScanCallback != null) mScanCallback.onScanResult(cleanCode(barcode));
                }
            } else if ("com.yto.action.GET_SCANDATA".equals(action)) {
                // The byte payload is decoded as UTF-8 before cleaning.
                byte[] barcode = intent.getByteArrayExtra("data");
                if (barcode != null && mScanCallback != null) {
                    mScanCallback.onScanResult(cleanCode(new String(barcode, StandardCharsets.UTF_8)));
                }
            } else if ("com.android.receive_pda_sn".equals(action)) {
                if (intent.hasExtra("pda_sn")) {
                    String sn = intent.getStringExtra("pda_sn");
                    if (mOnSNListener != null) mOnSNListener.onSNResult(sn, DeviceMap.getDeviceType().name());
                }
            }
        }
    }
}
