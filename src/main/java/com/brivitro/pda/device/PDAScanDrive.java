/*
 * Acts as one shared facade over a single scanner driver. The driver is chosen in init from
 * DeviceMap, or from a system property, and is built by DeviceFactory; init then registers one
 * listener of each kind on it. Scan results are trimmed, dropped while disabled, de-duplicated
 * within a one-second window, and delivered on the main thread to the most recently added scan
 * callback only. SN, lock-key and setting events fan out to every registered listener. Most other
 * public methods forward to the driver and do nothing while no driver is set, so init must succeed
 * first.
 */
package com.brivitro.pda.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.brivitro.pda.device.api.OnLockShortKeyListener;
import com.brivitro.pda.device.api.OnSNListener;
import com.brivitro.pda.device.api.OnScanListener;
import com.brivitro.pda.device.api.OnSettingListener;
import com.brivitro.pda.device.api.device.Device;
import com.brivitro.pda.device.api.drive.DriveType;
import com.brivitro.pda.device.api.model.DeviceMap;

import java.util.ArrayList;
import java.util.List;

public class PDAScanDrive {
    static final String TAG = "PDAScanDrive";
    private static  PDAScanDrive mInstance;
    private Device mDevice;
    /**
     * The list behaves like a stack: only the last-added callback receives scans, so adding one
     * shadows earlier ones and removing it hands scans back to the previous one.
     */
    private List<OnScanListener> mScanCallbacks = new ArrayList<>();
    private List<OnSNListener> mSNCallbacks = new ArrayList<>();
    private List<OnSettingListener> mSettingCallbacks = new ArrayList<>();
    private List<OnLockShortKeyListener> mLockCallbacks = new ArrayList<>();
    private boolean enable = true;
    private long mAutoScanSpeed = 100;
    /**
     * lastTime and lastBill record the last delivered scan and are only updated when a scan is
     * actually passed on.
     */
    private long lastTime = 0;
    private String lastBill="";
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    private void dispatchLockShortKey(int keyCode) {
        for (OnLockShortKeyListener callback: mLockCallbacks) {
            callback.onLockShortKey(keyCode);
        }
    }

    private void dispatchSN(String sn, String deviceType) {
        for (OnSNListener callback: mSNCallbacks) {
            callback.onSNResult(sn, deviceType);
        }
    }

    /**
     * An empty list silently drops the code.
     */
    private void dispatchScan(String code) {
        int length = mScanCallbacks.size();
        if (length > 0) {
            mScanCallbacks.get(length - 1).onScanResult(code);
        }
    }

    private void dispatchSetting(boolean success) {
        for (OnSettingListener callback: mSettingCallbacks) {
            callback.setSysTime(success);
        }
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static PDAScanDrive getInstance() {
        if (mInstance == null) {
            mInstance = new PDAScanDrive();
        }
        return mInstance;
    }

    /**
     * Driver callbacks may arrive on any thread; off the main thread the dispatch is posted to the
     * main looper so the callback can touch UI.
     */
    private void onScan(final String code) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchScan(code);
                }
            });
        } else {
            dispatchScan(code);
        }
    }

    public void addLockShortKeyListener(OnLockShortKeyListener callback) {
        mLockCallbacks.add(callback);
    }

    public void addSNCallback(OnSNListener callback) {
        mSNCallbacks.add(callback);
    }

    public void addScanCallback(OnScanListener callback) {
        mScanCallbacks.add(callback);
    }

    public void addSettingCallback(OnSettingListener callback) {
        mSettingCallbacks.add(callback);
    }

    public void allowRecycleScan(boolean allow) {
        if (mDevice != null) mDevice.allowRecycleScan(allow);
    }

    public void checkConnection() {
        if (mDevice != null) {
            if (!mDevice.checkConnect()) {
                Log.e(TAG, "重新连接");
                mDevice.connect();
            }
        }
    }

    public void destroy() {
        if (mDevice != null) mDevice.destroy();
    }

    public long getAutoScanSpeed() {
        return mAutoScanSpeed;
    }

    public String[] getLockShortKeyNames() {
        if (mDevice == null) return null;
        return mDevice.getLockShortKeyNames();
    }

    public String getProtocolVersion() {
        // Falls back to "UNKNOW" when the property is unset; any value other than "2.0" or "2.1"
        // leaves the type chosen by DeviceMap in init.
        return SystemProperties.get("sys.zto.pda.action.version", "UNKNOW");
    }

    /**
     * True only means the request reached a driver; the SN itself comes back later through the SN
     * callbacks.
     */
    public boolean getSn() {
        if (mDevice == null) return false;
        mDevice.getSN();
        return true;
    }

    public boolean init(Context context) {
        DriveType driveType = DeviceMap.getDriveType();
        String actionVersion = getProtocolVersion();
        // Protocol versions "2.0" and "2.1" override whatever DeviceMap reported with
        // ZTO_COMMON_2_1.
        switch (actionVersion) {
            case "2.0":
            case "2.1":
                driveType = DriveType.ZTO_COMMON_2_1;
                break;
        }
        Log.e(TAG, "driveType=" + driveType);
        // On this early return mDevice is not touched, so any previously set driver stays in
        // place.
        if (driveType == null) {
            Log.e(TAG, "此设备尚未对接扫描协议，不能初始化");
            return false;
        }
        mDevice = DeviceFactory.get(driveType);
        if (mDevice == null) {
            Log.e(TAG, "此设备驱动不存在，不能初始化");
            return false;
        }
        Log.d(TAG, "设备驱动：" + mDevice.getClass().getSimpleName());
        // The application context is passed so the driver does not hold on to an Activity.
        mDevice.init(context.getApplicationContext());
        mDevice.setOnScanListener(new OnScanListener() {
            @Override
            public void onScanResult(String result) {
                // The emptiness check runs before trimming, so a whitespace-only result becomes ""
                // and can still be delivered.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                result = result.trim();
                // A disabled scan returns before touching lastBill or lastTime, so it does not
                // affect de-duplication.
                if (!isEnable()) return;
                long nowTime = System.currentTimeMillis();
                // Trace: "A" at 0 ms is delivered; "A" at 900 ms is dropped; "B" at 950 ms is
                // delivered and restarts the window; "B" at 2000 ms is delivered because 1050 ms
                // have passed. Math.abs also treats a backwards clock jump as a difference in
                // size.
                if (Math.abs(nowTime-lastTime)<1000) {
                    if(!lastBill.equals(result)){
                        lastBill = result;
                        lastTime = nowTime;
                        onScan(result);
                    }
                }else {
                    lastBill = result;
                    lastTime = nowTime;
                    onScan(result);
                }
            }
        });
        mDevice.setOnSNListener(new OnSNListener() {
            @Override
            public void onSNResult(String sn, String deviceType) {
                dispatchSN(sn, deviceType);
            }
        });
        mDevice.setOnLockShortKeyListener(new OnLockShortKeyListener() {
            @Override
            public void onLockShortKey(int keyCode) {
                dispatchLockShortKey(keyCode);
            }
        });
        mDevice.setOnSettingListener(new OnSettingListener() {
            @Override
            public void setSysTime(boolean success) {
                dispatchSetting(success);
            }
        });
        return true;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean keyDown(int keyCode, KeyEvent event) {
        // Without a driver no key is consumed; otherwise the driver decides and true means the key
        // was handled.
        return mDevice != null && mDevice.keyDown(keyCode, event);
    }

    public void onPause() {
        if (mDevice != null) mDevice.onPause();
    }

    public void onResume(Context context) {
        if (mDevice != null) mDevice.onResume(context);
    }

    public void removeLockShortKeyListener(OnLockShortKeyListener lockShortKeyListener) {
        mLockCallbacks.remove(lockShortKeyListener);
    }

    public void removeSNCallback(OnSNListener callback) {
        mSNCallbacks.remove(callback);
    }

    public void removeScanCallback(OnScanListener callback) {
        mScanCallbacks.remove(callback);
    }

    public void removeSettingCallback(OnSettingListener callback) {
        mSettingCallbacks.remove(callback);
    }

    public void setAutoScanSpeed(long overTime) {
        // The speed is stored only when a driver exists, so getAutoScanSpeed keeps returning the
        // default 100 until then.
        if (mDevice != null) {
            mAutoScanSpeed = overTime;
            mDevice.setAutoScanSpeed(overTime);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setKeyHomeEnable(boolean enable) {
        if (mDevice == null) return;
        mDevice.setKeyHomeEnable(enable);
    }

    public void setScanInterval(long millis) {
        if (mDevice != null) mDevice.setScanInterval(millis);
    }

    public void setScanLight(boolean open) {
        if (mDevice != null) mDevice.setScanLight(open);
    }

    public void setScanOutputModel(int mode) {
        if (mDevice != null) mDevice.setScanOutputModel(mode);

    }

    public void setStatusBarEnable(boolean enable) {
        if (mDevice == null) return;
        mDevice.setStatusBarEnable(enable);
    }

    public void setSysTime(long millis) {
        if (mDevice != null) mDevice.setSysTime(millis);
    }

    public void setTime(long mills) {
        if (mDevice != null) mDevice.setTime(mills);
    }

    public void startAutoScan() {
        if (mDevice != null) mDevice.startAutoScan();
    }

    public void startScan() {
        if (mDevice != null) mDevice.startScan();
    }

    public void stopAutoScan() {
        if (mDevice != null) mDevice.stopAutoScan();
    }

    public void stopScan() {
        if (mDevice != null) mDevice.stopScan();
    }
}
