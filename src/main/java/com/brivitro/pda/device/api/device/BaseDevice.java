/*
 * Gives scanner drivers shared plumbing: it keeps the context from init and a single listener of
 * each kind, replacing any earlier one on each set call. keyDown maps hardware keys to starting or
 * stopping auto scan and to lock-shortcut events. Optional features get empty defaults, while
 * subclasses supply the remaining Device methods, including startAutoScan and stopAutoScan, which
 * the key hooks call.
 */
package com.brivitro.pda.device.api.device;

import android.content.Context;
import android.view.KeyEvent;

import com.brivitro.pda.device.api.OnLockShortKeyListener;
import com.brivitro.pda.device.api.OnSNListener;
import com.brivitro.pda.device.api.OnScanListener;
import com.brivitro.pda.device.api.OnSettingListener;

public abstract class BaseDevice implements Device {
    protected Context mAppContext;

    protected OnLockShortKeyListener mOnLockShortKeyListener;

    protected OnSNListener mOnSNListener;

    protected OnScanListener mScanCallback;

    protected OnSettingListener mSettingCallback;

    public OnLockShortKeyListener getOnLockShortKeyListener() {
        return mOnLockShortKeyListener;
    }

    public OnSNListener getOnSNListener() {
        return mOnSNListener;
    }

    public OnScanListener getOnScanListener() {
        return mScanCallback;
    }

    public OnSettingListener getOnSettingListener() {
        return mSettingCallback;
    }

    @Override
    public void init(Context context) {
        mAppContext = context;
    }

    @Override
    public boolean keyDown(int keyCode, KeyEvent event) {
        // Volume up, BUTTON_B and F2 start auto scan; volume down, EXPLORER and F3 stop it;
        // BUTTON_A and F1 raise a lock-shortcut event carrying the key code. Returning true marks
        // these keys as consumed; every other key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_F2:
                onKeyStartAutoScan();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_EXPLORER:
            case KeyEvent.KEYCODE_F3:
                onKeyStopAutoScan();
                return true;
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_F1:
                onKeyLock(keyCode);
                return true;
        }
        return false;
    }

    protected void onKeyLock(int keyCode) {
        if (mOnLockShortKeyListener != null) mOnLockShortKeyListener.onLockShortKey(keyCode);
    }

    /**
     * Subclasses can override these hooks to change what the keys do without touching the key
     * mapping.
     */
    protected void onKeyStartAutoScan() {
        startAutoScan();
    }

    protected void onKeyStopAutoScan() {
        stopAutoScan();
    }

    @Override
    public void setOnLockShortKeyListener(OnLockShortKeyListener listener) {
        mOnLockShortKeyListener = listener;
    }

    @Override
    public void setOnSNListener(OnSNListener callback) {
        mOnSNListener = callback;
    }

    @Override
    public void setOnScanListener(OnScanListener callback) {
        mScanCallback = callback;
    }

    @Override
    public void setOnSettingListener(OnSettingListener settingCallback) {
        mSettingCallback = settingCallback;
    }

    @Override
    public void allowRecycleScan(boolean allow) {
    }

    @Override
    public String[] getLockShortKeyNames() {
        // These are the default labels shown for the lock shortcut keys; drivers with other keys
        // override this.
        return new String[]{"Fn+1", "1"};
    }

    @Override
    public void setScanInterval(long millis) {

    }

    @Override
    public void setScanLight(boolean open) {

    }

    @Override
    public void setScanOutputModel(int mode) {
    }

    @Override
    public void setSysTime(long millis) {
    }
}
