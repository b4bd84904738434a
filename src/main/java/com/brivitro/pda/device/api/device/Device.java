/*
 * Defines the contract that every scanner driver implements. PDAScanDrive holds one instance,
 * forwards its calls to it, and gets results back through the four listener setters. Scans, SNs,
 * lock keys and time settings arrive through those listeners rather than as return values.
 */
package com.brivitro.pda.device.api.device;

import android.content.Context;
import android.view.KeyEvent;

import com.brivitro.pda.device.api.OnLockShortKeyListener;
import com.brivitro.pda.device.api.OnSNListener;
import com.brivitro.pda.device.api.OnScanListener;
import com.brivitro.pda.device.api.OnSettingListener;

public interface Device {
    void allowRecycleScan(boolean allow);

    /**
     * PDAScanDrive.checkConnection calls connect only when this returns false.
     */
    boolean checkConnect();

    void connect();

    void destroy();

    void disconnect();

    String[] getLockShortKeyNames();

    /**
     * Returns nothing; the SN is delivered asynchronously to the listener given to
     * setOnSNListener.
     */
    void getSN();

    void init(Context context);

    /**
     * True means the key was handled by the driver.
     */
    boolean keyDown(int keyCode, KeyEvent event);

    void onPause();

    void onResume(Context context);

    void setAutoScanSpeed(long overTime);

    void setKeyHomeEnable(boolean enable);

    void setOnLockShortKeyListener(OnLockShortKeyListener listener);

    void setOnSNListener(OnSNListener callback);

    void setOnScanListener(OnScanListener callback);

    void setOnSettingListener(OnSettingListener callback);

    void setScanInterval(long millis);

    void setScanLight(boolean open);

    void setScanOutputModel(int mode);

    void setStatusBarEnable(boolean enable);

    void setSysTime(long millis);

    void setTime(long mills);

    void startAutoScan();

    void startScan();

    void stopAutoScan();

    void stopScan();
}
