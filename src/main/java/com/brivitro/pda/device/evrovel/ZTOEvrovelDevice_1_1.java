/*
 * Drives a PDA entirely through broadcasts: commands go out as ACTION_SETTING intents with one
 * extra each, and scan data and serial replies arrive on ACTION_RECEIVER, where PdaDataReceiver
 * hands them to the base class listeners. Continuous scanning is timed locally by DeviceAutoScan,
 * and every result resets its timer. Unlike ZTOEvrovelDevice_1_0, the scan mode is also set over
 * ACTION_SETTING, using the "model" extra with value 0. init must come before the other calls,
 * which use mAppContext, mAutoScan and the receiver without checks.
 */
package com.brivitro.pda.device.evrovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivitro.pda.device.api.LogHelper;
import com.brivitro.pda.device.api.model.DeviceMap;
import com.brivitro.pda.device.api.utils.DeviceAutoScan;

public class ZTOEvrovelDevice_1_1 extends com.brivitro.pda.device.api.device.BaseDevice {

    private static final String TAG = "AcmeDevice";

    private DeviceAutoScan mAutoScan;

    private static final String ACTION_RECEIVER = "com.android.zto.pda.receiver";
    private static final String ACTION_SETTING = "com.android.zto.pda.settings";
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_SN = "sn";
    private static final String EXTRA_SCAN = "scan";
    private static final String EXTRA_LONG_SCAN = "long_scan";
    private static final String EXTRA_KEY_HOME = "key_home";
    private static final String EXTRA_STATUSBAR = "statusbar";
    private static final String EXTRA_GET_SN = "get_sn";
    private static final String EXTRA_SYSTIME = "systime";
    private static final String EXTRA_LONG_SCAN_INTERVAL = "long_scan_interval";
    private static final String EXTRA_MODEL = "model";

    /**
     * Registered for ACTION_RECEIVER in init and set to null in destroy; a non-null value means a
     * receiver is still registered.
     */
    private PdaDataReceiver mPdaDataReceiver;

    public ZTOEvrovelDevice_1_1(){
        LogHelper.d(TAG, "初始化AcmePDA 1.1 协议");
    }

    @Override
    public void init(Context appContext) {
        // Clearing the old helper and receiver first means a second init does not leave two
        // receivers or two timers active.
        if (mAutoScan != null) mAutoScan.stop();
        if (mPdaDataReceiver != null) mAppContext.unregisterReceiver(mPdaDataReceiver);
        super.init(appContext);

        mAutoScan = new DeviceAutoScan(this);

        mPdaDataReceiver = new PdaDataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_RECEIVER);
        appContext.registerReceiver(mPdaDataReceiver, filter);

        // Mode 0 goes through this class's own setScanModel, so it travels with the other settings
        // commands on ACTION_SETTING.
        setScanModel(mAppContext, 0);
    }

    @Override
    public void destroy() {
        mAutoScan.stop();
        mAppContext.unregisterReceiver(mPdaDataReceiver);
        mPdaDataReceiver = null;
    }

    @Override
    public void getSN() {
        LogHelper.d(TAG, "获取SN");
        // The request is one-way; the serial comes back later as the "sn" extra and is reported
        // from PdaDataReceiver.
        Intent intent = new Intent(ACTION_SETTING);
        intent.putExtra(EXTRA_GET_SN, true);
        mAppContext.sendBroadcast(intent);
    }

    @Override
    public void onResume(Context appContext) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean checkConnect() {
        return true;
    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }



    /**
     * 控制状态栏是否显示
     */
    @Override
    public void setStatusBarEnable(boolean enable) {
        Intent intent = new Intent(ACTION_SETTING);
        intent.putExtra(EXTRA_STATUSBAR, enable);
        mAppContext.sendBroadcast(intent);
    }

    /**
     * 控制HOME键是否可用
     */
    @Override
    public void setKeyHomeEnable(boolean enable) {
        Intent intent = new Intent(ACTION_SETTING);
        intent.putExtra(EXTRA_KEY_HOME, enable);
        mAppContext.sendBroadcast(intent);
    }

    @Override
    public void setTime(long time) {
        Intent intent = new Intent(ACTION_SETTING);
        intent.putExtra(EXTRA_SYSTIME, time);
        mAppContext.sendBroadcast(intent);
    }

    @Override
    public void setAutoScanSpeed(long speed) {
        // Only the locally timed helper is affected; the device is not told about the speed.
        mAutoScan.setSpeed(speed);
    }

    @Override
    public void startAutoScan() {
        LogHelper.d(TAG, "startAutoScan");
        mAutoScan.start();
    }

    @Override
    public void startScan() {
        LogHelper.d(TAG, "startScan");
        // The trigger is the boolean "scan" extra: true here, false in stopScan.
        Intent scan = new Intent(ACTION_SETTING);
        scan.putExtra(EXTRA_SCAN, true);
        mAppContext.sendBroadcast(scan);
    }

    @Override
    public void stopScan() {
        LogHelper.d(TAG, "stopScan");
        Intent scan = new Intent(ACTION_SETTING);
        scan.putExtra(EXTRA_SCAN, false);
        mAppContext.sendBroadcast(scan);
    }

    @Override
    public void stopAutoScan() {
        LogHelper.d(TAG, "stopAutoScan");
        mAutoScan.stop();
    }


    /**
     * 设备广播接收
     */
    private class PdaDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();


            // Data and serial extras are checked independently, so one broadcast carrying both
            // reaches both listeners.
            if (intent.hasExtra(EXTRA_DATA)) {
                String data = intent.getStringExtra(EXTRA_DATA);

                // The auto-scan timer is reset on every result, whether or not a scan listener is
                // attached.
                mAutoScan.reset();

                if (getOnScanListener() != null) {
                    getOnScanListener().onScanResult(data);
                }
            }
            if (intent.hasExtra(EXTRA_SN)){
                String sn = intent.getStringExtra(EXTRA_SN);
                if (mOnSNListener != null){
                    // Reports the serial with the DeviceMap type name; nothing happens without an
                    // SN listener.
                    mOnSNListener.onSNResult(sn, DeviceMap.getDeviceType().name());
                }
            }
        }
    }

    public static void setScanModel(Context context, int model){
        // The mode travels as the integer "model" extra on ACTION_SETTING rather than on the
        // hardware-scan-switch action; being static, it can be called without an instance.
        Intent intent = new Intent(ACTION_SETTING);
        intent.putExtra(EXTRA_MODEL, model);
        context.sendBroadcast(intent);
    }
}
