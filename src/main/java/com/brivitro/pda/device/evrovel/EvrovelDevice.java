/*
 * Adapts a handheld scanner to the shared device interface by driving a vendor scan engine
 * directly and reacting to hardware keys and a scan-button broadcast. init connects the engine's
 * result listener to the base class scan listener, pauses the engine and registers the button
 * receiver. destroy undoes those steps, so init must run before any call that touches mScanner,
 * mAutoScan or the receiver. Behaviour branches on Build.MODEL: G1 swaps the F1 and F2 roles and
 * restarts the beam before each scan, while models matched by isNewEvrovel run continuous scanning
 * through the static ScanConfig fields instead of the DeviceAutoScan helper. Serial numbers come
 * from one of three model-dependent paths and are reported through onSNResult.
 */
package com.brivitro.pda.device.evrovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.DeviceManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.scanner.ScannerManager2;
import vendor.barcode.scanner.KeyCodes;
import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;

import com.brivitro.pda.device.api.LogHelper;
import com.brivitro.pda.device.api.model.AndroidScan;
import com.brivitro.pda.device.api.model.DeviceMap;
import com.brivitro.pda.device.api.utils.DeviceAutoScan;
import com.brivitro.pda.device.api.utils.DeviceInfoUtil;

import vendor.barcode.device.info.DeviceInfo;

public class EvrovelDevice extends com.brivitro.pda.device.api.device.BaseDevice {

    private static final String TAG = "EvrovelDevice";

    private ScanDevice mScanner;

    private DeviceAutoScan mAutoScan;

    /**
     * Holds the ScanButtonReceiver despite its name; it is registered in init and set to null in
     * destroy.
     */
    private ScanButtonReceiver mPdaDataReceiver;
    private static final String SCAN_KEY_ACTION = "android.intent.action.SCANNER_BUTTON_DOWN";

    public EvrovelDevice(){
        LogHelper.d(TAG, "初始化极客SDK");
    }

    @Override
    public void init(Context appContext) {
        // Stops the previous helper and unregisters the previous receiver before re-initialising,
        // so a second init call does not leave the old ones running.
        if (mAutoScan != null) mAutoScan.stop();
        if (mPdaDataReceiver != null) mAppContext.unregisterReceiver(mPdaDataReceiver);
        super.init(appContext);

        mAutoScan = new DeviceAutoScan(this);

        // Sends the hardware-scan-switch broadcast with mode 1 before the engine is opened.
        setScanModel(mAppContext, 1);

        // The engine comes from a singleton manager; the scanner it hands out is kept in mScanner
        // and used by every later scan call.
        ScannerManager2.getInstance2().init(appContext);
        mScanner = ScannerManager2.getInstance2().getScanner();
        //监听扫描结果
        mScanner.setListener(new ScanDevice.ResultListener() {
            @Override
            public void onData(String text) {
                // Every decoded result resets the auto-scan helper, even a result that is then
                // discarded.
                mAutoScan.reset();
                // Results containing '{' are dropped and never reach the scan listener; for
                // example "ABC{1}" is ignored while "ABC123" is forwarded.
                if (text.contains("{")){
                    return;
                }
                if (getOnScanListener() != null){
                    getOnScanListener().onScanResult(text);
                }
            }

            @Override
            public void onDataType(String type, String data) {
                LogHelper.d(TAG, "data=" + type + " s1=" + data);
            }
        });
        // The engine is paused right after the listener is attached, so it fires only when
        // startScan or the button receiver calls scan; the global continuous-scan interval is then
        // set to 100, the same field setAutoScanSpeed overwrites on new models.
        mScanner.pause();
        //连续扫描间隔
        ScanConfig.scanInterval = 100;

        mPdaDataReceiver = new ScanButtonReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCAN_KEY_ACTION);
        mAppContext.registerReceiver(mPdaDataReceiver, filter);
    }

    @Override
    public void destroy() {
        // Reverses init: the helper is stopped, the receiver unregistered and cleared, then the
        // engine closed; none of these fields are null-checked, so init must have run.
        mAutoScan.stop();
        mAppContext.unregisterReceiver(mPdaDataReceiver);
        mPdaDataReceiver = null;
        mScanner.close();
    }

    @Override
    public void getSN() {
        LogHelper.d(TAG, "获取SN");
        // The DeviceManager id is used for the exact models listed in useDeviceManagerSN, "X7"
        // plus the DeviceInfoUtil id for new models, and a fallback chain for all others.
        if (useDeviceManagerSN()){

            DeviceManager deviceManager = new DeviceManager();
            onSNResult(deviceManager.getDeviceId());

        }else if (isNewEvrovel()){

            onSNResult("X7" + DeviceInfoUtil.getDeviceId(mAppContext));

        }else{
            DeviceInfo deviceInfo = new DeviceInfo();
            String sn1 = deviceInfo.getSerialNumber(mAppContext);
            LogHelper.d(TAG, "sn1 = " + sn1);
            // Values of two characters or fewer count as unusable, so "0" falls through to sn2
            // while "A1234" is reported at once.
            if (!TextUtils.isEmpty(sn1) && sn1.length() > 2){
                onSNResult(sn1);
                return ;
            }
            String sn2 = DeviceInfoUtil.getDeviceId(mAppContext);
            LogHelper.d(TAG, "sn2 = " + sn2);
            if (!TextUtils.isEmpty(sn2) && sn2.length() > 2){
                onSNResult(sn2);
                return ;
            }
            // When both sources fail, nothing is reported here; the request is passed to
            // AndroidScan instead.
            AndroidScan.requestSn(mAppContext);
        }
    }

    /**
     * Reports the serial together with the DeviceMap device type name, and does nothing when no SN
     * listener is set.
     */
    private void onSNResult(String sn) {
        if (mOnSNListener != null){
            mOnSNListener.onSNResult(sn, DeviceMap.getDeviceType().name());

        }
    }

    @Override
    public void onResume(Context appContext) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean keyDown(int keyCode, KeyEvent event) {

        LogHelper.d(TAG, "F1 > " + KeyCodes.keyF1);
        LogHelper.d(TAG, "F2 > " + KeyCodes.keyF2);
        LogHelper.d(TAG, "F3 > " + KeyCodes.keyF3);

        // Scan keys are checked first; on G1 F1 starts auto scan and F2 locks, on other models the
        // two roles are swapped, and F3 always stops auto scan.
        if (hasScanKey(keyCode)){
            startScan();
            return true;

        }else if (hasF1Key(keyCode)){
            if (isEvrovelG1()){
                onKeyStartAutoScan();
            }else{
                onKeyLock(keyCode);
            }
            return true;

        }else if (hasF2Key(keyCode)){
            if (isEvrovelG1()){
                onKeyLock(keyCode);
            }else{
                onKeyStartAutoScan();
            }
            return true;

        }else if (hasF3Key(keyCode)){
            onKeyStopAutoScan();
            return true;

        }else if (isNewEvrovel()){
            // Volume keys are claimed only on new models, where up enables and down disables
            // continuous scanning; on other models they fall through to the base class.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
                startAutoScanForX7(true);
                return true;

            }else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
                startAutoScanForX7(false);
                return true;

            }
        }
        return super.keyDown(keyCode, event);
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

    @Override
    public void setStatusBarEnable(boolean enable) {

    }

    @Override
    public void setKeyHomeEnable(boolean enable) {

    }

    @Override
    public void setTime(long time) {
        // Models whose name contains "EVROVEL_" set the clock with a vendor broadcast that carries
        // the time as a long extra; all others go through AndroidScan.
        if (Build.MODEL.contains("EVROVEL_")){
            Intent setTime = new Intent("com.evrovel.action.SET_DATETIME");
            setTime.putExtra("datetime", time);
            mAppContext.sendBroadcast(setTime);

        }else{
            AndroidScan.setTime(mAppContext, time);
        }
    }

    @Override
    public void setAutoScanSpeed(long speed) {
        // New models change the engine's global interval, narrowing speed to int; other models
        // change the DeviceAutoScan helper's speed.
        if (isNewEvrovel()){
            ScanConfig.scanInterval = (int)speed;
        }else{
            mAutoScan.setSpeed(speed);
        }
    }

    @Override
    public void startAutoScan() {
        System.out.println("startAutoScan");
        // On new models continuous scanning is a flag on the engine, so both start and stop go
        // through startAutoScanForX7 rather than DeviceAutoScan.
        if (isNewEvrovel()){
            startAutoScanForX7(true);
        }else{
            mAutoScan.start();
        }
    }

    @Override
    public void stopAutoScan() {
        LogHelper.d(TAG, "stopAutoScan");
        if (isNewEvrovel()){
            startAutoScanForX7(false);
        }else{
            mAutoScan.stop();
        }
    }

    @Override
    public String[] getLockShortKeyNames() {
        return new String[]{"Fn+1", "1", "音量键上"};
    }

    @Override
    public void startScan() {
        LogHelper.d(TAG, "startScan");
        //G1 先停止当前扫描，稍等后再重新出光
        if (isEvrovelG1()){
            mScanner.stop();
            LogHelper.d(TAG, "startScan");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                mScanner.scan();
            }
        }else{
            mScanner.scan();
        }
    }

    @Override
    public void stopScan() {
        LogHelper.d(TAG, "stopScan");
        mScanner.stop();
    }

    private class ScanButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pauses the engine and then fires a single scan; nothing happens if no scanner exists
            // yet.
            if (SCAN_KEY_ACTION.equals(intent.getAction())){
                LogHelper.d(TAG, "X7 手动出光");
                if (mScanner != null){
                    mScanner.pause();
                    startScan();
                }
            }
        }
    }

    private boolean hasF1Key(int keyCode) {
        return keyCode == KeyCodes.keyF1;
    }

    private boolean hasF2Key(int keyCode) {
        return keyCode == KeyCodes.keyF2;
    }

    private boolean hasF3Key(int keyCode) {
        return keyCode == KeyCodes.keyF3;
    }

    /**
     * Any of five vendor scan key codes counts as the trigger.
     */
    private boolean hasScanKey(int keyCode){
        return keyCode == KeyCodes.scanKey1
                || keyCode == KeyCodes.scanKey2
                || keyCode == KeyCodes.scanKey3
                || keyCode == KeyCodes.scanKey4
                || keyCode == KeyCodes.scanKey5;
    }


    /**
     * Exact match on Build.MODEL, unlike the case-insensitive substring test in isNewEvrovel.
     */
    private boolean isEvrovelG1(){
        return "G1".equals(Build.MODEL);
    }

    /**
     * 按型号判断是否为新款极客机型
     */
    @Deprecated
    public static boolean isNewEvrovel(){
        // Upper-cases the model and accepts any listed substring, so "redmi 5 plus" and "Brand X7
        // Pro" both count as new models.
        String model = Build.MODEL;
        return model.toUpperCase().contains("REDMI 5 PLUS")
                || model.toUpperCase().contains("OD105")
                || model.toUpperCase().contains("SHT")
                || model.toUpperCase().contains("ZTO-C")
                || model.toUpperCase().contains("X7")
                || model.toUpperCase().contains("NEOLIX")
                ;
    }

    /**
     * Exact, case-sensitive match, so "S7" qualifies but "s7" does not.
     */
    private boolean useDeviceManagerSN(){
        String model = Build.MODEL;
        return "sq39Q".equals(model) || "msm8610".equals(model) || "S7".equals(model);
    }

    public static void setScanModel(Context context, int model){
        Intent intent = new Intent("com.evrovel.action.HARDWARE_SCAN_SWITCH");
        intent.putExtra("extra", model);
        context.sendBroadcast(intent);
    }

    private void startAutoScanForX7(boolean isAuto){
        // Sets the engine's global scanEnabled flag and then calls scan, so disabling still issues
        // one scan call.
        ScanConfig.scanEnabled = isAuto;
        if (mScanner != null){
            mScanner.scan();
        }
    }

}
