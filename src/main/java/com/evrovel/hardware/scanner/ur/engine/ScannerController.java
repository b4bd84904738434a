/*
 * Wraps one ScanManager behind a lazy singleton that configures, starts and stops decoding and
 * hands decoded barcodes to an attached Context. attachWithEncoding registers an inner receiver
 * for the scan broadcast and switches the output mode. Results then arrive in onReceive, are
 * decoded with the chosen encoding and are passed to the Context through its ScanCallback methods.
 * In trigger mode, startScan posts a delayed stop message through the shared Handler, and an
 * incoming result cancels it. Continuous mode is only applied on builds newer than the date
 * checked by isModernBuild.
 */
package com.evrovel.hardware.scanner.ur.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.device.scanner.configuration.Triggering;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * 硬件管理器
 * <p>
 * 便于在扫码回调中拦截，参考{@link ScannerController.ScanCallback}
 * 当用户自定义的Context实现了本接口，收到扫码值时，将调用ScanCallback的回调
 */
public class ScannerController implements Handler.Callback {

    private ScanManager scanManager;
    private ScanResultReceiver scanResultReceiver;

    /**
     * Held weakly so the process-wide singleton does not keep the context alive; once the context
     * is collected, results are dropped without notice.
     */
    private WeakReference<Context> contextRef;

    /**
     * Charset used to turn barcode bytes into text; attach sets it back to UTF-8, and so does
     * reset.
     */
    private String encoding = "UTF-8";

    private Handler handler;

    private static ScannerController instance;

    private ScannerController() {
        scanManager = new ScanManager();
        scanResultReceiver = new ScanResultReceiver();
        // Handler(Callback) binds to the Looper of the calling thread, so the first getInstance
        // call must come from a thread that has one, usually the main thread; message 1 is handled
        // in handleMessage.
        handler = new Handler(this);
    }

    public synchronized static ScannerController getInstance() {
        if (instance == null) {
            instance = new ScannerController();
        }
        return instance;
    }

    private boolean isModernBuild() {
        // The build time is formatted as zero-padded yyyy-MM-dd, so plain string comparison
        // follows date order: 2015-01-10 compares greater and counts as modern, while a build
        // dated exactly 2014-12-05 does not.
        return DateFormat.format("yyyy-MM-dd", Build.TIME).toString().compareTo("2014-12-05") > 0;
    }

    public boolean closeScanner() {
        return scanManager.closeScanner();
    }

    public long getDecodeDelay() {
        // A stored value of 30 gives 3000 ms; any failure, such as an empty result array, keeps
        // the 3000 ms default.
        long decodeDelay = 3000;
        try {
            // 读取参数40，换算为毫秒
            decodeDelay = scanManager.getParameterInts(new int[]{40})[0] * 100;
        } catch (Throwable e) {
        }
        return decodeDelay;
    }

    /**
     * 获取扫描模式
     * {@link #setScanMode(Context, int)}
     */
    public int getScanMode() {
        // Host triggering maps to 0 and continuous to 1; older builds always report 0, since
        // setScanMode never changes their trigger.
        if (isModernBuild()) {
            if (scanManager.getTriggerMode() == Triggering.HOST) {
                return 0;
            }
            // 其他触发方式（如脉冲）按触发扫描处理
            if (scanManager.getTriggerMode() != Triggering.CONTINUOUS) {
                return 0;
            }
            return 1;
        } else {
            return 0;
        }
    }

    public boolean isScannerEnabled() {
        return scanManager.getScannerState();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // What 1 is the timeout posted by startScan; returning false lets the Handler's own
        // handleMessage run as well, which does nothing for a plain Handler.
        if (msg.what == 1) {
            scanManager.stopDecode();
        }
        return false;
    }

    /**
     * 重置
     */
    public void reset() {
        encoding = "UTF-8";
        // If the context has already been collected, the receiver is not unregistered and
        // contextRef stays set; calling reset twice on a live context makes unregisterReceiver
        // throw IllegalArgumentException.
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                context.unregisterReceiver(scanResultReceiver);
            }
        }
    }

    /**
     * Attach {@link Context}
     *
     * @param context the context to set
     */
    public void attach(Context context) {
        attachWithEncoding(context, "UTF-8");
    }

    /**
     * Attach Context with encoding
     *
     * @param context  the context to set
     * @param encoding 设置扫描数据的字符串编码
     */
    public void attachWithEncoding(Context context, String encoding) {
        // The cast in ScanResultReceiver relies on this check; the same context must still be
        // alive when reset is called for the registration to be undone.
        if (context == null) {
            throw new IllegalArgumentException("Context不能为空");
        } else if (!(context instanceof ScanCallback)) {
            throw new IllegalArgumentException("Context应该实现ScanModule.Callback");
        }
        this.contextRef = new WeakReference<>(context);
        this.encoding = encoding;
        context.registerReceiver(scanResultReceiver, new IntentFilter("urovo.rcv.message"));
        // switch to receiver mode
        scanManager.switchOutputMode(0);
    }

    public boolean openScanner() {
        return scanManager.openScanner();
    }

    /**
     * 设置扫描模式, 系统构建日期不晚于2014-12-05的机型只支持触发模式(0)
     *
     * @param context  用于提示不支持连续扫描
     * @param scanMode 扫描模式, 0为触发扫描, 1为连续扫描
     */
    public void setScanMode(Context context, int scanMode) {
        // Older builds accept mode 0 without touching the scanner and answer mode 1 with a toast
        // and no change, so getScanMode keeps reporting 0 there; any other value throws on both
        // kinds of build.
        if (isModernBuild()) {
            switch (scanMode) {
                case 0:
                    scanManager.setTriggerMode(Triggering.HOST);
                    break;
                case 1:
                    scanManager.setTriggerMode(Triggering.CONTINUOUS);
                    break;
                default:
                    throw new IllegalArgumentException("scanMode参数不正确");
            }
        } else {
            switch (scanMode) {
                case 0:
                    break;

                case 1:
                    Toast.makeText(context, "此巴枪系统不支持连续扫描，使用连续扫描请联系管理员刷机", Toast.LENGTH_LONG).show();
                    return;
                default:
                    throw new IllegalArgumentException("scanMode参数不正确");
            }
        }
    }

    /**
     * 开始扫描
     */
    public boolean startScan() {
        // In trigger mode a stop is scheduled after getDecodeDelay, for example 3000 ms, so
        // decoding ends if no barcode arrives; continuous mode gets no timeout.
        if (getScanMode() == 0) {
            handler.sendEmptyMessageDelayed(1, getDecodeDelay());
        }
        return scanManager.startDecode();
    }

    /**
     * 停止扫描
     */
    public boolean stopScan() {
        return scanManager.stopDecode();
    }

    /**
     * 扫码值的拦截回调，用户实现Context后，自行拦截扫码结果，然后决定后续动作
     */
    public interface ScanCallback {
        /**
         * 是否接受当前的扫描结果
         *
         * @param barcodeType 条码类型
         * @param barcode     条码值
         * @return true为接受
         */
        boolean shouldAccept(byte barcodeType, String barcode);

        /**
         * 接受扫描结果
         */
        void onAccepted();

        /**
         * 拒绝扫描结果
         */
        void onRejected();
    }

    private class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("urovo.rcv.message".equals(action)) {
                handler.removeMessages(1); // 取消超时停止扫描
                byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0); // 获取条码类型
                byte[] barcode = intent.getByteArrayExtra("barocode"); // 获取条码内容
                int barcodeLen = intent.getIntExtra("length", 0); // 获取条码长度
                try {
                    // Only the first length bytes are decoded; a null array, a length beyond the
                    // array or an unsupported encoding throws and is caught below, so the result
                    // is dropped without calling the callback, and exceptions thrown by the
                    // callback are caught the same way.
                    String data = new String(barcode, 0, barcodeLen, encoding);
                    if (contextRef != null) {
                        // Exactly one of onAccepted or onRejected follows shouldAccept, on the
                        // main thread, since the receiver is registered without a Handler.
                        ScanCallback callback = (ScanCallback) contextRef.get();
                        if (callback != null) {
                            if (callback.shouldAccept(barcodeType, data)) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
