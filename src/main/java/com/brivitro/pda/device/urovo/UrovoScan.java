/*
 * Turns Urovo scanner broadcasts into barcode strings, keeps the latest one for getLastScanResult
 * and hands each accepted read to an optional ScanListener. openScanner powers the scanner on and
 * puts it in HOST trigger mode, and closeScanner stops decoding and powers it off; reads only
 * arrive after registerScanReceiver. switchTriggerMode toggles continuous mode, which starts a
 * ScanThread that keeps triggering decodes and counts empty rounds. The receiver and the thread
 * share isContinuousMode, isScanning and notScannedCounter, so a read resets the idle count and
 * too many empty rounds end continuous mode through stopContinueScan.
 */
package com.brivitro.pda.device.urovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.device.scanner.configuration.Triggering;
import android.os.Build;
import android.util.Log;

/**
 * 功能：urovo PDA 扫描，支持单次扫描和连续扫描。
 * 连续扫描模式下，短时间内重复扫描到的同一条码会被过滤。
 * <p>
 * 开启扫描：openScanner()
 * <p>
 * 关闭扫描：closeScanner()
 * <p>
 * 开启或停止连续扫描：switchTriggerMode()
 */
public class UrovoScan {
    private static final String SCAN_ACTION = "urovo.rcv.message";
    private static UrovoScan instance;
    /**
     * True only when Build.MODEL equals this exact string; on that model the scanner's own
     * CONTINUOUS trigger mode repeats decoding, so ScanThread calls startDecode once per outer
     * pass and never stops decoding per round.
     */
    private static boolean SYSTEM_AUTO_CONTINUOUS = android.os.Build.MODEL.equals("i6310T");
    private String barcodeStr;
    private ScanListener scanListener;
    private boolean isScanning = false;
    private ScanManager mScanManager = new ScanManager();
    private Context context;
    public boolean isContinuousMode = false;
    /**
     * Set to 0 by every accepted broadcast and when continuous mode starts or stops; ScanThread
     * adds 1 for each round it waits without a read.
     */
    public int notScannedCounter = 0;
    /**
     * Each empty round sleeps about 400 ms, so 101 rounds in a row with no read, roughly 40
     * seconds, end continuous mode.
     */
    private final int AUTO_STOP_MAX_COUNT = 100;
    private ScanThread autoScanThread = null;
    /**
     * Counts consecutive reads equal to the stored result while in continuous mode.
     */
    private int repeatCount = 0;

    /**
     * 连续扫描模式下循环触发解码，长时间没有扫到条码时自动停止
     */
    class ScanThread extends Thread {
        @Override
        public void run() {
            while (!isInterrupted()) {
                if (SYSTEM_AUTO_CONTINUOUS) {
                    mScanManager.startDecode();
                }
                // Each round waits 100 ms if a read is being handled; otherwise it waits, starts a
                // decode, gives it 300 ms and counts the round as empty.
                while (isContinuousMode) {
                    try {
                        if (isScanning) {
                            Thread.sleep(100);
                        } else {
                            Thread.sleep(100);
                            if (!SYSTEM_AUTO_CONTINUOUS) {
                                mScanManager.startDecode();
                            }
                            Thread.sleep(300);
                            notScannedCounter++;
                            if (notScannedCounter > AUTO_STOP_MAX_COUNT) {
                                stopContinueScan();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after every round, including the plain 100 ms waits, so each
                        // software-triggered decode is stopped before the next one starts.
                        if (!SYSTEM_AUTO_CONTINUOUS) {
                            mScanManager.stopDecode();
                        }
                    }
                }
                // Reached once continuous mode is cleared; setting the interrupt flag makes the
                // outer while test fail, so the thread ends and a later switch must create a new
                // one.
                interrupt();
            }
        }
    }

    private UrovoScan() {
    }

    public UrovoScan(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    private UrovoScan(Context context) {
        this.context = context;
    }

    /**
     * Only the first context is kept; later calls return the same instance and ignore their
     * argument. This instance has no listener: its reads are kept for getLastScanResult.
     */
    public static UrovoScan getInstance(Context context) {
        if (instance == null) {
            synchronized (UrovoScan.class) {
                if (instance == null) {
                    instance = new UrovoScan(context);
                }
            }
        }
        return instance;
    }

    /**
     * 关闭扫描
     */
    public void closeScanner() {
        // stop  decoding
        if (mScanManager != null) {
            mScanManager.stopDecode();
        }
        // Undoes openScanner in order: stop decoding first, then lock the trigger if its state
        // reports true, then power the scanner off only if it is open.
        boolean triggerLockState = mScanManager.getTriggerLockState();
        if (mScanManager != null) {
            if (triggerLockState) {
                mScanManager.lockTriggler();
            }
        }

        boolean isScannerOpen = mScanManager.getScannerState();
        if (mScanManager != null) {
            if (isScannerOpen) {
                mScanManager.closeScanner();
            }
        }
    }

    public String getLastScanResult() {
        return barcodeStr;
    }


    /**
     * 打开扫描
     */
    public void openScanner() {
        try {

            boolean isScannerOpen = mScanManager.getScannerState();
            if (!isScannerOpen) {
                mScanManager.openScanner();
            }

            boolean isTriggerUnLocked = mScanManager.getTriggerLockState();
            if (!isTriggerUnLocked) {
                mScanManager.unlockTriggler();
            }

            // HOST trigger mode leaves decoding to this class's startDecode calls; any exception
            // is printed and swallowed, so setup can stop partway.
            mScanManager.switchOutputMode(0);
            mScanManager.setTriggerMode(Triggering.HOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barcode = intent.getByteArrayExtra("barocode");
            int barcodelen = intent.getIntExtra("length", 0);
            // Drops a broadcast with no byte array or with a length outside 0 to the array length,
            // so new String never reads past the data.
            if (barcode == null || barcodelen < 0 || barcodelen > barcode.length) {
                return;
            }
            isScanning = true;
            String scanRead = new String(barcode, 0, barcodelen);

            Log.d("[BroadcastReceiver]", scanRead);

            // Same code as the stored result is passed on only on every third repeat: last "A",
            // then A, A, A gives repeatCount 1, 2, 3, and the third repeat is delivered and the
            // count goes back to 0.
            if (isContinuousMode) {
                if (scanRead.equals(getLastScanResult())) {
                    repeatCount++;
                    if (repeatCount > 2) {
                        repeatCount = 0;
                        barcodeStr = scanRead;
                        if (scanListener != null) scanListener.onScan(barcodeStr);
                    }
                } else {
                    repeatCount = 0;
                    barcodeStr = scanRead;
                    if (scanListener != null) scanListener.onScan(barcodeStr);
                }
            } else {
                repeatCount = 0;
                barcodeStr = scanRead;
                if (scanListener != null) scanListener.onScan(barcodeStr);
            }
            // Filtered duplicates also reset the idle count, so continuous mode keeps running
            // while a code stays in view.
            notScannedCounter = 0;
            isScanning = false;
        }
    };

    public void registerScanReceiver(Context ctx) {
        IntentFilter intFilter = new IntentFilter();
        intFilter.addAction(SCAN_ACTION);
        // Pair with unregisterScanReceiver on the same context; onReceive runs on that context's
        // main thread.
        ctx.registerReceiver(mScanReceiver, intFilter);
    }

    /**
     * 停止连续扫描
     */
    public void stopContinueScan() {
        // Clearing the flag ends ScanThread's inner loop at its next check.
        isContinuousMode = false;
        notScannedCounter = 0;
        mScanManager.stopDecode();
        try {
            Thread.sleep(0);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        Log.d("[BroadcastReceiver]", "连续扫描停止");
    }

    public void switchTriggerMode() {
        try {
            // On the model flagged by SYSTEM_AUTO_CONTINUOUS the hardware trigger mode is swapped
            // as well: HOST when stopping, CONTINUOUS when starting.
            if (isContinuousMode) {
                if (SYSTEM_AUTO_CONTINUOUS) {
                    mScanManager.setTriggerMode(Triggering.HOST);
                }
                stopContinueScan();
            } else {
                if (SYSTEM_AUTO_CONTINUOUS) {
                    mScanManager.setTriggerMode(Triggering.CONTINUOUS);
                }
                // Resetting before the flag gives a new thread the full idle budget of rounds.
                notScannedCounter = 0;
                isContinuousMode = true;
                autoScanThread = new ScanThread();
                autoScanThread.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消注册
     */
    public void unregisterScanReceiver(Context ctx) {
        ctx.unregisterReceiver(mScanReceiver);
    }

    public interface ScanListener {
        public void onScan(String barcode);
    }


}
