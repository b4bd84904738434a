/*
 * Drives a scanner device by broadcasting command intents and reacting to their replies through
 * the shared ScanEventManager. Each command carries its action, a fresh random UUID under cmd_id
 * and, where needed, a value under cmd_value. Replies come back asynchronously into the
 * OnScanCallback built in the constructor, which forwards barcodes, serial numbers and
 * time-setting results to the listeners inherited from BaseDevice. init must run before any
 * command or auto-scan call, because it creates the DeviceAutoScan helper, registers the receiver
 * and the callback, and sends the initial output mode.
 */
package com.brivitro.pda.device.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivitro.pda.device.api.LogHelper;
import com.brivitro.pda.device.api.device.BaseDevice;
import com.brivitro.pda.device.api.utils.DeviceAutoScan;
import com.brivitro.pda.device.common.base.Actions;
import com.brivitro.pda.device.common.base.OnScanCallback;
import com.brivitro.pda.device.common.base.ScanEventManager;

import java.util.UUID;

public class ZTOCommonDevice_2_1 extends BaseDevice {

    private static final String TAG = "ZTOCommonDevice_2_1";

    /**
     * Created in init. destroy and the auto-scan methods dereference it, so they require init to
     * have run first.
     */
    private DeviceAutoScan mAutoScan;

    private ScanEventManager scanEventManager;

    /**
     * Extra key for the per-command UUID. ScanEventManager reads the same key back when it logs
     * commands and replies.
     */
    private final String cmdId = "cmd_id";

    private final String cmdValue = "cmd_value";

    private final String scanContinueTime = "scan_continue_time";

    /**
     * One callback instance is kept so that the same object can be unregistered later in init and
     * destroy.
     */
    private OnScanCallback callback;

    public ZTOCommonDevice_2_1() {
        scanEventManager = ScanEventManager.getInstance();

        callback = new OnScanCallback() {
            @Override
            public void receiveScanData(String barcode) {
                // Each barcode reply resets the auto-scan helper before the barcode reaches the
                // scan listener.
                mAutoScan.reset();
                if (getOnScanListener() != null) {
                    getOnScanListener().onScanResult(barcode);
                }
            }

            @Override
            public void receiveSn(String sn) {
                if (mOnSNListener != null) {
                    // The serial number is paired with Build.BRAND, the same value getDeviceBrand
                    // returns.
                    mOnSNListener.onSNResult(sn, getDeviceBrand());
                }
            }

            @Override
            public void setSysTime(boolean result) {
                if (getOnSettingListener() != null) {
                    getOnSettingListener().setSysTime(result);
                }
            }

            // Replies to the remaining commands are received but have no effect here.
            @Override
            public void stopScan(boolean result) {

            }

            @Override
            public void allowPullStatusBar(boolean result) {

            }

            @Override
            public void allowClickHomeKey(boolean result) {

            }

            @Override
            public void setScanLight(boolean result) {

            }

            @Override
            public void setScanOutputModel(boolean result) {

            }

            @Override
            public void setSscanInterval(boolean result) {

            }
        };

        LogHelper.d(TAG, "初始化Acme PDA 2.1 协议");
    }

    @Override
    public boolean checkConnect() {
        // Reports connected unconditionally. connect, disconnect, onPause and onResume do nothing
        // here.
        return true;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void connect() {
    }

    @Override
    public void disconnect() {
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public void allowRecycleScan(boolean enable) {
        //连续扫码开关
        Intent intent = new Intent(Actions.START_RECYCLE_SCAN);
        // A new UUID for each command lets each outgoing broadcast be told apart in the manager's
        // log. The same pattern repeats in every command method.
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        intent.putExtra(cmdValue, enable);
        scanEventManager.sendBroadcast(intent);
    }

    @Override
    public void destroy() {
        // Stops the helper, detaches this callback, then closes the manager. Because the manager
        // is a single shared instance, close unregisters its receiver for every callback still
        // attached.
        mAutoScan.stop();
        scanEventManager.unregisterScanCallback(callback);
        scanEventManager.close();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // On a repeat init, the old helper is stopped and the callback removed first. Without
        // this, the callback would be registered twice and would receive each reply twice.
        if (mAutoScan != null) {
            mAutoScan.stop();
            scanEventManager.unregisterScanCallback(callback);
        }
        mAutoScan = new DeviceAutoScan(this);
        scanEventManager.init(context);
        scanEventManager.registerScanCallback(callback);
        // Sends the output-mode command with value 1 as the starting setting. Its reply goes to
        // setScanOutputModel, which does nothing here.
        setScanModel(1);
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    @Override
    public void getSN() {
        LogHelper.d(TAG, "获取SN");
        Intent intent = new Intent(Actions.GET_SN);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        scanEventManager.sendBroadcast(intent);
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public void setTime(long timestamp) {
        Intent intent = new Intent(Actions.SET_SYSTEM_TIME);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        // setTime and setSysTime build the same intent: the SET_SYSTEM_TIME action with the
        // timestamp as a long cmd_value.
        intent.putExtra(cmdValue, timestamp);
        scanEventManager.sendBroadcast(intent);
    }

    @Override
    public void setAutoScanSpeed(long speed) {
        LogHelper.d(TAG, "设置扫描间隔");
        // Only the local auto-scan helper changes. No broadcast is sent, unlike setScanInterval.
        mAutoScan.setSpeed(speed);
    }

    @Override
    public void setKeyHomeEnable(boolean enable) {
        Intent intent = new Intent(Actions.ALLOW_CLICK_HOME_KEY);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        intent.putExtra(cmdValue, enable);
        scanEventManager.sendBroadcast(intent);
    }

    @Override
    public void setScanInterval(long interval) {
        Intent intent = new Intent(Actions.SET_SCAN_INTERVAL);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        intent.putExtra(cmdValue, interval);
        scanEventManager.sendBroadcast(intent);
    }

    @Override
    public void setScanLight(boolean enable) {
        Intent intent = new Intent(Actions.SET_SCAN_LIGHT);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        intent.putExtra(cmdValue, enable);
        scanEventManager.sendBroadcast(intent);
    }

    @Override
    public void setScanOutputModel(int model) {
        Intent intent = new Intent(Actions.SET_SCAN_OUTPUT_MODEL);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        intent.putExtra(cmdValue, model);
        scanEventManager.sendBroadcast(intent);
    }

    public void setScanModel(int model) {
        // Sends exactly what setScanOutputModel sends; init calls this one.
        Intent intent = new Intent(Actions.SET_SCAN_OUTPUT_MODEL);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        intent.putExtra(cmdValue, model);
        scanEventManager.sendBroadcast(intent);
    }

    @Override
    public void setStatusBarEnable(boolean enable) {
        Intent intent = new Intent(Actions.ALLOW_PULL_STATUSBAR);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        intent.putExtra(cmdValue, enable);
        scanEventManager.sendBroadcast(intent);
    }

    @Override
    public void setSysTime(long timestamp) {
        Intent intent = new Intent(Actions.SET_SYSTEM_TIME);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        intent.putExtra(cmdValue, timestamp);
        scanEventManager.sendBroadcast(intent);
    }

    @Override
    public void startAutoScan() {
        LogHelper.d(TAG, "startAutoScan");
        mAutoScan.start();
    }

    @Override
    public void startScan() {
        Intent intent = new Intent(Actions.START_SCAN);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        // The fixed 3000 goes out as an int extra under scan_continue_time, not under cmd_value.
        intent.putExtra(scanContinueTime,3000);
        scanEventManager.sendBroadcast(intent);
    }

    @Override
    public void stopAutoScan() {
        LogHelper.d(TAG, "stopAutoScan");
        mAutoScan.stop();
    }

    @Override
    public void stopScan() {
        Intent intent = new Intent(Actions.STOP_SCAN);
        intent.putExtra(cmdId, UUID.randomUUID().toString());
        scanEventManager.sendBroadcast(intent);
    }
}
