/*
 * Calls Device.startScan repeatedly on a Timer thread while auto-scan is on. start and reset
 * cancel any scheduled task and schedule a fresh one that first fires after mSpeed ms and then
 * every mTimeOut ms. With the defaults, a start at time 0 scans at 200, 3200 and 6200 ms, and so
 * on. mAutoScan records whether scanning was requested, and reset and setSpeed rely on it to
 * restart only an active scan.
 */
package com.brivitro.pda.device.api.utils;

import android.util.Log;

import com.brivitro.pda.device.api.device.Device;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 【自动扫描】device辅工具
 * 1.自定义间隔、超时时机
 * 2.开始、停止、复位
 *
 */
public class DeviceAutoScan {

    private static final long DEFAULT_SPEED = 200;
    private static final long DEFAULT_TIMEOUT = 3000;
    private static final String TAG = "DeviceAutoScan";

    private boolean mAutoScan = false;

    private long mSpeed = DEFAULT_SPEED;
    private long mTimeOut = DEFAULT_TIMEOUT;

    private Device mDevice;

    private ScanTimer mAutoScanTimer = new ScanTimer();

    public DeviceAutoScan(Device mDevice) {
        this.mDevice = mDevice;
    }

    public boolean isOpen() {
        return mAutoScan;
    }

    public void reset() {
        // On a stopped scanner, setSpeed only stores the value, and it takes effect on the next
        // start.
        if (isOpen()) {
            start();
        }
    }

    public void setSpeed(long speed) {
        this.mSpeed = speed;
        reset();
    }

    public void start() {
        mAutoScan = true;
        if (mAutoScanTimer.isRunning()) {
            mAutoScanTimer.cancelTask();
        }
        mAutoScanTimer.startTask();
    }

    public void stop() {
        mAutoScan = false;
        if (mAutoScanTimer.isRunning()) {
            mAutoScanTimer.cancelTask();
        }
    }

    class ScanTimer extends Timer {
        private boolean running = false;
        private ScanTask task;

        public void cancelTask() {
            if (task != null) {
                task.cancel();
            }
            running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public void onTick(long ms) {
        }

        public void startTask() {
            this.running = true;
            // A TimerTask can be scheduled only once, so each start needs a new instance.
            task = new ScanTask();
            onTick(System.currentTimeMillis());
            this.schedule(task, mSpeed, mTimeOut);// 首次延迟 mSpeed，之后每 mTimeOut 毫秒执行
        }

        private class ScanTask extends TimerTask {
            @Override
            public void run() {
                Log.d(TAG, "startScan");
                // Runs on the Timer's background thread, not on the caller's thread.
                mDevice.startScan();
            }
        }
    }
}
