/*
 * Runs StatusChecker.checkStatus on a java.util.Timer thread 1 s after start and then every 4
 * hours, setting ScanConfig.stopped to true when it returns true; nothing here sets it back.
 * stopTimer cancels both the task and the timer.
 */
package app.scanner.core;

import android.content.Context;

import app.status.StatusChecker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 检查当前的设备授权状态
 * 定时器每隔4小时检查一次设备授权状态
 */

public class ScanTimer {

    private StatusChecker deviceAuthChecker = new StatusChecker();
    private Timer timer = new Timer();
    private ScanTimerTask cycleScanner;
    private Context context;
    private boolean started = false;


    /**
     * 关闭定时器
     */
    public void stopTimer() {
        if (cycleScanner != null) {
            cycleScanner.cancel();
            cycleScanner = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 启动定时器
     */
    public void start(Context context) {
        this.context = context;
        // started is never reset and stopTimer nulls the timer, so start schedules at most once
        // per instance.
        if (!started) {
            cycleScanner = new ScanTimerTask();
            // 4 * 60 * 60 * 1000 = 14,400,000 ms, four hours, well within int range.
            timer.schedule(cycleScanner, 1000, 4 * 60 * 60 * 1000);
            started = true;
        }
    }

    private class ScanTimerTask extends TimerTask {
        @Override
        public boolean cancel() {
            return super.cancel();
        }

        @Override
        public void run() {
            //每4小时去检查一次
            try {
                if (deviceAuthChecker.checkStatus(context)) {
                    ScanConfig.stopped = true;
                }
            } catch (Exception e) {

            }
        }
    }

}
