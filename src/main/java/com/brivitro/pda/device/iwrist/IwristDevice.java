/*
 * Adapts a wrist-worn scanner to the BaseDevice contract through two channels: a ScanClient whose
 * listener forwards decoded text to the scan listener, and a broadcast receiver for scan and
 * serial-number intents. init must run first, because it creates and connects the client and
 * registers the receiver. destroy undoes both steps. Key presses are mapped onto single or
 * continuous scans. On the I9 model only, the client disconnects on pause and reconnects on
 * resume. The scan-control methods use mScanClient without a null check, so they depend on init
 * having run.
 */
package com.brivitro.pda.device.iwrist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import app.scan.ScanClient;
import app.scan.ScanListener;
import app.scan.ScanResult;

import com.brivitro.pda.device.api.device.BaseDevice;
import com.brivitro.pda.device.api.model.AndroidScan;
import com.brivitro.pda.device.api.model.DeviceMap;
import com.brivitro.pda.device.api.utils.DeviceInfoUtil;

public class IwristDevice extends BaseDevice{
    private static final String TAG = "IwristDevice";
    /**
     * Action that the receiver treats as a scan result; the decoded text is read from the
     * RECEIVE_SCAN_DATA extra.
     */
    public static final String RECEIVE_SCAN_ACTION = "com.android.receive_scan_action";
    public static final String RECEIVE_SCAN_DATA = "data";
    private IwristScanReceiver mPdaDataReceiver;
    private ScanClient mScanClient;

    @Override
    public void init(Context context) {
        // A receiver left from an earlier init is unregistered before a new one is made, so
        // repeated init calls don't stack receivers that deliver the same broadcast twice.
        if (mPdaDataReceiver != null) mAppContext.unregisterReceiver(mPdaDataReceiver);
        super.init(context);

        // 扫码
        initScanClient();

        mPdaDataReceiver = new IwristScanReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.receive_pda_sn");
        filter.addAction(RECEIVE_SCAN_DATA);
        context.registerReceiver(mPdaDataReceiver, filter);
    }

    // 处理扫码广播
    private class IwristScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action decides the branch. getStringExtra returns null when the extra is absent,
            // so listeners may receive null data or a null serial.
            if (RECEIVE_SCAN_ACTION.equals(intent.getAction())) {
                String data = intent.getStringExtra(RECEIVE_SCAN_DATA);
                if (getOnScanListener() != null) {
                    getOnScanListener().onScanResult(data);
                }
            } else if ("com.android.receive_pda_sn".equals(intent.getAction())) {
                String sn = intent.getStringExtra("pda_sn");
                if (mOnSNListener != null) {
                    // The serial is tagged with the name of the current device type taken from
                    // DeviceMap.
                    mOnSNListener.onSNResult(sn, DeviceMap.getDeviceType().name());
                }
            }
        }
    }

    @Override
    public void destroy() {
        // 注销广播
        mAppContext.unregisterReceiver(mPdaDataReceiver);
        // Clearing the field lets a later init skip its unregister step; unregistering the same
        // receiver twice would throw.
        mPdaDataReceiver = null;
        if (mScanClient != null) {
            mScanClient.disconnect();
        }
    }

    @Override
    public boolean checkConnect() {
        // This is true only when a client exists and awaitDisconnected reports false.
        return mScanClient != null && !mScanClient.awaitDisconnected();
    }

    private void initScanClient() {
        mScanClient = ScanClient.getInstance(mAppContext);
        // Only onScanResult passes data on, forwarding result.data to the scan listener; the other
        // callbacks just log connection and failure events.
        mScanClient.setListener(new ScanListener() {
            @Override
            public void onScanResult(ScanResult result) {
                if (getOnScanListener() != null) {
                    getOnScanListener().onScanResult(result.data);
                }
            }

            @Override
            public void onDecoderConnected() {
                Log.d(TAG, "已连接PDA");
            }

            @Override
            public void onDecoderDisconnected() {
                Log.d(TAG, "PDA连接断开");
            }

            @Override
            public void onConnectStarted() {
                Log.d(TAG, "开始连接PDA");
            }

            @Override
            public void onDisconnectStarted() {
                Log.d(TAG, "连接PDA失败");
            }

            @Override
            public void onScanFail(int failType, String failDetail) {
                Log.d(TAG, "PDA扫描未识别");
            }
        });

        // Connecting is the last step of client setup, so init leaves the client already
        // connecting.
        connect();
    }

    @Override
    public void startScan() {
        if (mScanClient.checkConnected()) {
            mScanClient.stopScan();
        } else {
            mScanClient.startScanOnce();
        }
    }

    @Override
    public void startAutoScan() {
        if (mScanClient.checkConnected()) {
            Log.d(TAG, "停止连扫描");
            mScanClient.stopScan();
        } else {
            Log.d(TAG, "开启连扫描");
            mScanClient.startScan();
        }
    }

    @Override
    public void stopScan() {
        if (mScanClient.checkConnected()) {
            mScanClient.stopScan();
        }
    }

    @Override
    public void stopAutoScan() {
        if (mScanClient.checkConnected()) {
            Log.d(TAG, "停止连扫描");
            mScanClient.stopScan();
        }
    }

    /**
     * Shared by getSN on the I9 path, which reports the serial synchronously instead of waiting
     * for a broadcast.
     */
    private void onSNResult(String sn) {
        if (mOnSNListener != null) {
            mOnSNListener.onSNResult(sn, DeviceMap.getDeviceType().name());
        }
    }

    /**
     * 连接PDA
     */
    @Override
    public void connect() {
        Log.d(TAG, "开始连接");
        try {
            mScanClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开链接
     */
    @Override
    public void disconnect() {
        Log.d(TAG, "断开连接");
        try {
            mScanClient.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static boolean isIWRIST() {
        // The model is upper-cased before comparing, so "iWrist i9" also matches.
        if ("IWRIST I9".equals(Build.MODEL.toUpperCase())) {
            return true;
        }

        return false;
    }

    @Override
    public void getSN() {
        // On the I9 the serial is "I9" followed by the device id. Other models send a request
        // through AndroidScan, and no value is returned here.
        if (isIWRIST()) {
            onSNResult("I9" + DeviceInfoUtil.getDeviceId(mAppContext));
        } else {
            AndroidScan.requestSn(mAppContext);
        }
    }

    @Override
    public String[] getLockShortKeyNames() {
        // The single lock-key name matches the volume-up branch in keyDown, which routes to
        // onKeyLock.
        return new String[]{"音量键上"};
    }

    @Override
    public boolean keyDown(int key, KeyEvent event) {
        boolean handle;
        switch (key) {
            // Codes 286 and volume-down start continuous scanning. 285 and 284 start a single
            // scan. Volume-up goes to the key lock. Every handled key returns true and consumes
            // the event, while any other key returns false.
            case 286:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                startAutoScan();
                return true;
            case 285:
                startScan();
                return true;
            case 284:
                startScan();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                onKeyLock(key);
                return true;
            default:
                handle = false;
                break;
        }
        return handle;
    }

    @Override
    public void onPause() {
        // Only the I9 drops its connection when paused; other models stay connected across pause
        // and resume.
        if ("IWRIST I9".equals(Build.MODEL.toUpperCase())) {
            disconnect();
        }
    }

    @Override
    public void onResume(Context context) {
        if ("IWRIST I9".equals(Build.MODEL.toUpperCase())) {
            connect();
        }
    }

    /**
     * Empty, so calls have no effect on this device; the same holds for setStatusBarEnable and
     * setTime below.
     */
    @Override
    public void setKeyHomeEnable(boolean flag) {
    }

    @Override
    public void setStatusBarEnable(boolean enable) {

    }

    @Override
    public void setTime(long millTime) {
    }

    @Override
    public void setAutoScanSpeed(long time) {
        // The cast keeps the low 32 bits, so intervals above Integer.MAX_VALUE wrap instead of
        // clamping.
        mScanClient.setScanInterval((int) time);
    }
}
