/*
 * Drives a Urovo scanner through the system ScanManager. init switches it to broadcast output, so
 * decoded barcodes arrive as "urovo.rcv.message" intents that UrovoScanReceiver decodes and hands
 * to mScanCallback. For continuous scanning, builds newer than a fixed build-date cutoff use the
 * hardware's continuous trigger mode, and older ones use a DeviceAutoScan helper created for this
 * device. Each decoded barcode resets that helper. The other methods use mScanManager and
 * mAutoScan unchecked, so init must come first. Home key, status bar and clock control go to
 * DeviceUtils.
 */
package com.brivitro.pda.device.urovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.device.scanner.configuration.Triggering;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import com.brivitro.pda.device.api.LogHelper;
import com.brivitro.pda.device.api.device.AndroidScanDevice;
import com.brivitro.pda.device.api.model.DeviceMap;
import com.brivitro.pda.device.api.utils.DeviceAutoScan;
import com.evrovel.hardware.scanner.ur.config.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 优博讯设备的控制
 *
 */
public class UrovoDevice extends AndroidScanDevice {
    private static final String SCAN_ACTION = "urovo.rcv.message";
    private UrovoScanReceiver receiver;
    /**
     * This key string is the extra name the receiver reads the raw barcode bytes from.
     */
    private static final String EXTRA_BARCODE = "barocode";
    private static final String EXTRA_BARCODE_TYPE = "barcodeType";
    private static final String EXTRA_LENGTH = "length";//获取数据长度

    private static final String TAG = "UrovoDevice";
    private static final String charset = "UTF-8";
    private ScanManager mScanManager;
    private DeviceAutoScan mAutoScan;

    // 处理扫码广播
    private class UrovoScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SCAN_ACTION.equals(intent.getAction())) {
                // Missing extras fall back to defaults: type 0 and length 0.
                int barcodeType = intent.getByteExtra(EXTRA_BARCODE_TYPE, (byte) 0);
                byte[] barcode = intent.getByteArrayExtra(EXTRA_BARCODE);
                int length = intent.getIntExtra(EXTRA_LENGTH, 0);// 获取数据的长度
                Log.d(TAG, Arrays.toString(barcode));
                // The intent is dropped when the byte array is missing or the length lies outside
                // it. A length of 0 still passes and yields an empty string.
                if (barcode == null || length < 0 || length > barcode.length) {
                    return;
                }
                try {
                    // Only the first length bytes are decoded. For example, a 20-byte array with
                    // length 12 gives the UTF-8 text of bytes 0 to 11.
                    String scanData = new String(barcode, 0, length, charset);
                    // Each successful decode resets the auto-scan helper before the callback
                    // fires.
                    mAutoScan.reset();

                    if (mScanCallback != null) {
                        mScanCallback.onScanResult(scanData);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if ("com.android.receive_pda_sn".equals(intent.getAction())) {
                String sn = intent.getStringExtra("pda_sn");
                if (mOnSNListener != null) {
                    mOnSNListener.onSNResult(sn, DeviceMap.getDeviceType().name());
                }
            }
        }
    }

    public UrovoDevice() {
        LogHelper.d(TAG, "初始化优博讯SDK");
    }

    @Override
    public void init(Context context) {
        // On re-init, the old helper is stopped and the old receiver is unregistered before
        // super.init runs, so nothing from the previous setup keeps running.
        if (mAutoScan != null) mAutoScan.stop();
        if (receiver != null) mAppContext.unregisterReceiver(receiver);
        super.init(context);
        // The helper is created after super.init, and it takes this device as its argument.
        this.mAutoScan = new DeviceAutoScan(this);

        mScanManager = new ScanManager();
        receiver = new UrovoScanReceiver();
        // 注册接收者
        context.registerReceiver(receiver, new IntentFilter(SCAN_ACTION));
        // 发送广播模式
        mScanManager.switchOutputMode(0);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The auto-scan helper is stopped before the scanner is shut down.
        mAutoScan.stop();
        if (mScanManager != null) {
            mScanManager.stopDecode();// 停止扫描
        }

        // 触发锁状态
        boolean isLock = mScanManager.getTriggerLockState();
        if (mScanManager != null && isLock) {
            mScanManager.lockTriggler();
        }

        // 排查扫描头 ScannerState
        boolean isScannerOpen = mScanManager.getScannerState();
        // 关闭扫描头
        if (mScanManager != null && isScannerOpen) {
            mScanManager.closeScanner();
        }

        // After unregistering, the receiver field is cleared so a later init won't unregister it
        // again.
        mAppContext.unregisterReceiver(receiver);
        receiver = null;
    }

    @Override
    public void getSN() {
        LogHelper.d(TAG, "获取SN");
        // The serial is read synchronously from DeviceUtils. If no listener is set, it is only
        // logged.
        String sn = DeviceUtils.getDeviceId();
        LogHelper.d(TAG, "SN:" + sn);
        if (mOnSNListener != null) {
            mOnSNListener.onSNResult(sn, DeviceMap.getDeviceType().name());
        }
    }

    @Override
    public void startScan() {
        // 停止解码
        mScanManager.stopDecode();
        // The sleep blocks the calling thread for 100 ms between stop and start. The finally block
        // ensures decoding restarts even if the sleep is interrupted.
        try {
            // 休眠0.1秒
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // 开启解码
            mScanManager.startDecode();
        }
    }

    @Override
    public void startAutoScan() {
        if (supportContinuousScan()) {
            // Newer builds let the scan hardware repeat on its own, so only the trigger mode
            // changes and the helper is never started.
            mScanManager.setTriggerMode(Triggering.CONTINUOUS);
            return;
        }

        mAutoScan.start();
    }

    @Override
    public void stopAutoScan() {
        if (supportContinuousScan()) {
            // HOST mode undoes the CONTINUOUS setting made in startAutoScan.
            mScanManager.setTriggerMode(Triggering.HOST);
            return;
        }

        // On the helper path, the decode in progress is stopped first, then the helper.
        stopScan();
        mAutoScan.stop();
    }

    /**
     * Empty, so the auto-scan interval can't be changed on this device.
     */
    @Override
    public void setAutoScanSpeed(long timeMs) {
    }

    @Override
    public void stopScan() {
        mScanManager.stopDecode();
    }

    private boolean supportContinuousScan() {
        // A zero-padded yyyy-MM-dd string sorts the same way as the date it shows, so the string
        // comparison acts as a date comparison. A build on the cutoff day compares equal (0) and
        // uses the helper path.
        return (DateFormat.format("yyyy-MM-dd", Build.TIME).toString().compareTo("2014-12-05") > 0);
    }

    @Override
    public void setKeyHomeEnable(boolean enabled) {
        // Home key, status bar and system time are each a single pass-through to DeviceUtils.
        DeviceUtils.setHomeKeyEnabled(enabled);
    }

    @Override
    public void setStatusBarEnable(boolean enabled) {
        DeviceUtils.setStatusBarEnabled(enabled);
    }

    @Override
    public void setTime(long millTime) {
        DeviceUtils.setSystemTime(millTime);
    }
}
