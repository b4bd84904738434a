/*
 * Front for a ScanDevice that forwards calls to it and gates scanning. The constructor picks
 * DirectScanStrategy or CycleScanner from ScanConfig.directScan, hands it to the device and starts
 * a ScanTimer whose periodic check can set ScanConfig.stopped. scan then either reports the block
 * and drops the listener, ignores the call when scanState is 1, or scans through the device or the
 * strategy. close stops the strategy, the device and then the timer.
 */
package app.scanner.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.scanner.ScannerManager2;
import app.scanner.ScannerState;

/**
 * 扫描设备
 *
 */
public class ScanController implements ScanDevice {

    private ScanDevice scanner;
    public ScanStrategy scanStrategy;
    private ExtendedScanDevice extScanner;
    private Context context;
    private ScanTimer scanTimer;

    /**
     * When isExtScanner is true the device must implement ExtendedScanDevice, or the cast throws
     * ClassCastException; with a null scanner no field is set.
     */
    public ScanController(ScanDevice scanner, boolean isExtScanner, Context context) {
        if (scanner != null) {
            this.context = context;
            this.scanner = scanner;
            if (isExtScanner) {
                this.extScanner = (ExtendedScanDevice) scanner;
            }
            if (scanner != null) {
                if (ScanConfig.directScan) {
                    scanStrategy = new DirectScanStrategy(scanner);
                } else {
                    scanStrategy = new CycleScanner(scanner);
                }
            }
            //设置策略
            setStrategy(scanStrategy);
            scanTimer = new ScanTimer();
            scanTimer.start(context);
        }
    }


    /**
     * 扫描启动逻辑
     */
    @Override
    public void scan() {
        Log.d("gkdebug", "isStopScan=" + ScanConfig.stopped);
        if (ScanConfig.stopped) {
            ScannerManager2.getInstance2().sendMessageIntent();
            setListener(null);
            // The toast is posted to the main looper so scan can be called from any thread.
            Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "未经蓝鲸授权设备，暂时无法使用扫描！", Toast.LENGTH_SHORT).show();
                }
            });
            Log.d("gkdebug", "isendMsg");
            return;
        }
        // 模式为 1 时不处理
        if (ScanConfig.scanState == 1) {
            return;
        }

        if (scanner != null) {
            if (ScanConfig.scanEnabled) {
                try {
                    // Each enabled scan first blocks the caller for 100 ms; an interrupt is
                    // ignored.
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                }
                if (ScannerState.scannerType == 16) {
                    scanner.scan();
                }  /* 否则按策略扫描 */ else if (!scanStrategy.isScanning()) {
                    scanStrategy.startScan();
                }
            } else {
                scanner.scan();
            }
        }
    }

    /**
     * 扫描暂停逻辑
     */
    @Override
    public void pause() {
        if (scanner != null) {
            scanner.pause();
        }
    }

    /**
     * 扫描恢复逻辑
     */
    @Override
    public void resume() {
        // Resuming triggers a scan on the device rather than calling its resume.
        scanner.scan();
    }

    @Override
    public void close() {
        if (scanner != null) {
            // The strategy stops first, so its loop makes no further resume calls on a closed
            // device.
            scanStrategy.stopScan();//关闭扫码线程
            scanner.close();
        }
        //关闭定时器
        if (scanTimer != null) {
            scanTimer.stopTimer();
        }
    }

    @Override
    public void setStrategy(ScanStrategy strategy) {
        if (scanner != null) {
            scanner.setStrategy(scanStrategy);
        }
    }

    /**
     * 设置结果回调
     */
    @Override
    public void setListener(ResultListener listener) {
        scanner.setListener(listener);//设置监听
    }

    /**
     * 停止
     */
    @Override
    public void stop() {
        if (scanner != null) {
            scanner.stop();
        }
    }

}
