/*
 * Cycles a ScanDevice on its own HandlerThread: each loop pass stops the device, sleeps, resumes
 * it and holds it on for a fixed window. startScan sets running and the shared
 * ScanConfig.scanEnabled, builds the thread on first use and posts scanTask to it. pauseScan
 * clears running and drops any pending post, and stopScan also quits and discards the thread. The
 * static idle flag picks a long or short wait before each resume.
 */
package app.scanner.core;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.log.LogUtils;

/**
 * 循环扫描策略
 */

public class CycleScanner implements ScanStrategy {

    private ScanDevice scanner;
    private long currentTime;// 当前时间
    /* 触发扫描空闲状态时所需要的时间 */
    private long idleThreshold = 60000L;
    /**
     * Static, so shared by every instance; set true when a window is cut short by running going
     * false and false on each resume, and while true the loop waits ScanConfig.scanInterval.
     */
    public static boolean idle;
    private Handler handler;
    ScanThread scanThread;
    private boolean running = false;
    /**
     * Reset when the task starts and on each idle pass on the G1 model; the non-idle wait there
     * grows once more than idleThreshold ms have passed since it.
     */
    private long lastActiveTime;
    /**
     * Each pass stops the device, waits, resumes it, then keeps it on for about 800 × 3 ms = 2.4
     * s. The loop ends once running or ScanConfig.scanEnabled turns false; a stop or pause during
     * the window stops the device.
     */
    private Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            running = true;
            lastActiveTime = System.currentTimeMillis();
            while (running && ScanConfig.scanEnabled) {
                scanner.stop();
                try {
                    if (Build.MODEL.equals("G1")) {
                        if (idle) {
                            lastActiveTime = System.currentTimeMillis();
                            Thread.sleep(ScanConfig.scanInterval);
                        } else {
                            currentTime = System.currentTimeMillis();
                            // Example: 61000 ms since lastActiveTime exceeds 60000, giving a 5000
                            // ms wait; at 30000 ms the wait is 800 ms.
                            if (idleThreshold < currentTime - lastActiveTime) {
                                Thread.sleep(5000);
                            } else {
                                Thread.sleep(800);
                            }
                        }

                    } else {
                        // Other models wait ScanConfig.scanInterval (100 ms by default) when idle,
                        // otherwise a fixed 150 ms.
                        if (idle) {
                            Thread.sleep(ScanConfig.scanInterval);
                        } else {
                            Thread.sleep(150);
                        }

                    }
                    // Checked again because a pause or stop may land during the sleep; without it
                    // the device would be resumed after being stopped.
                    if (running && ScanConfig.scanEnabled) {
                        scanner.resume();
                        idle = false;
                    }
                    // Polling running every 3 ms lets a pause end the window within a few
                    // milliseconds instead of after the whole window.
                    for (int sleepCount = 0; sleepCount < 800; sleepCount++) {
                        if (!running) {
                            idle = true;
                            scanner.stop();
                            break;
                        } else {
                            Thread.sleep(3);
                        }
                    }

                } catch (InterruptedException e) {
                    // An interrupt only ends the current pass; the while condition decides whether
                    // another starts.
                    Log.i("testscan", " scanner.InterruptedException e4" + e);
                }
            }
        }

    };

    public CycleScanner(ScanDevice scanner) {
        this.scanner = scanner;
    }

    /**
     * 停止当前扫描
     */
    @Override
    public synchronized void stopScan() {
        // removeCallbacks only drops a pending post; a pass already running exits through the
        // running flag. The old thread's looper quits once that pass ends, and clearing scanThread
        // makes the next startScan build a new thread.
        running = false;//停止后重置参数
        if (handler != null && scanTask != null) {
            handler.removeCallbacks(scanTask);
        }
        if (scanThread != null) {
            scanThread.quit();
            scanThread = null;
        }
    }

    /**
     * 暂停当前扫描
     */
    @Override
    public synchronized void pauseScan() {
        running = false;//停止后重置参数
        if (handler != null && scanTask != null) {
            handler.removeCallbacks(scanTask);
        }
    }

    private class ScanThread extends HandlerThread {
        public ScanThread(String name) {
            super(name);
        }

    }

    /**
     * 开始扫描
     */
    @Override
    public synchronized void startScan() {
        //启动该线程
        running = true;
        ScanConfig.scanEnabled = true;
        if (scanThread == null) {
            scanThread = new ScanThread("myCycleScanThread");
            scanThread.start();
            // getLooper waits until the new thread has prepared its looper, so the handler can be
            // built right after start.
            handler = new Handler(scanThread.getLooper());
            handler.post(scanTask);
            LogUtils.logDebug("mycycleScanThread start");
        } else {
            // When pauseScan kept the thread, the task is posted again and runs once that thread's
            // previous task has returned.
            if (handler != null) {
                if (scanTask != null) {
                    handler.post(scanTask);
                }
            }
            LogUtils.logDebug("mycycleScanThread not null");
        }
    }

    @Override
    public boolean isScanning() {
        return running;
    }


}
