/*
 * Acts as the single process-wide bridge between command broadcasts and their replies.
 * sendBroadcast sends a command through the stored context. init registers one ScanReplyHandler
 * for all nine reply actions, and that handler reads each reply's extras and passes them to every
 * registered OnScanCallback. Callbacks can be added and removed at any time, but init must run
 * before sendBroadcast, since both use the context it stores.
 */
package com.brivitro.pda.device.common.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScanEventManager extends IntentEvent {
    /**
     * Created lazily by getInstance and never replaced, so every caller shares its context,
     * receiver and callback list.
     */
    private static ScanEventManager mInstance;

    private ScanEventManager() {
    }

    private static final String TAG = "ScanEventManager";

    // Each reply walks a snapshot, so a callback may register or unregister one while it runs.
    private final Collection<OnScanCallback> mScanCallbacks = new CopyOnWriteArrayList<OnScanCallback>();

    /**
     * 单例模式
     */
    public static ScanEventManager getInstance() {
        // Locking the class makes the null check and the creation atomic, so concurrent first
        // calls still build only one instance.
        synchronized (ScanEventManager.class) {
            if (mInstance == null) {
                mInstance = new ScanEventManager();
            }
        }
        return mInstance;
    }

    @Override
    public void close() {
        // Adds nothing to IntentEvent.close, which unregisters the receiver only when a context
        // has been set.
        super.close();
    }

    public void init(Context context) {
        setContext(context);
        // One handler serves all nine actions and tells them apart by the intent's action.
        ScanReplyHandler scanReplyHandler = new ScanReplyHandler();
        addHandler(Actions.RECEIVE_START_SCAN, scanReplyHandler);
        addHandler(Actions.RECEIVE_SN, scanReplyHandler);
        addHandler(Actions.RECEIVE_STOP_SCAN, scanReplyHandler);
        addHandler(Actions.RECEIVE_SET_SYSTEM_TIME, scanReplyHandler);
        addHandler(Actions.RECEIVE_SET_SCAN_INTERVAL, scanReplyHandler);
        addHandler(Actions.RECEIVE_ALLOW_PULL_STATUSBAR, scanReplyHandler);
        addHandler(Actions.RECEIVE_ALLOW_CLICK_HOME_KEY, scanReplyHandler);
        addHandler(Actions.RECEIVE_SET_SCAN_LIGHT, scanReplyHandler);
        addHandler(Actions.RECEIVE_SET_SCAN_OUTPUT_MODEL, scanReplyHandler);
        // Registration comes last because the receiver's filter is fixed at that point, so each
        // addHandler above must already have run.
        registerReceiver();
        Log.e(TAG, "ScanEventManager init.");
    }

    /**
     * 注册扫描回调
     */
    public void registerScanCallback(OnScanCallback scanCallback) {
        synchronized (this.mScanCallbacks) {
            // The list allows duplicates: registering the same callback twice makes it receive
            // each reply twice, and one unregister removes only one of those entries.
            this.mScanCallbacks.add(scanCallback);
        }
    }

    /**
     * 发送广播
     */
    public void sendBroadcast(Intent intent) {
        Log.e(TAG, "cmd_id:" + intent.getStringExtra("cmd_id") + "action" + intent.getAction());
        // getContext is null until init has run, so this call requires init first.
        getContext().sendBroadcast(intent);
    }

    /**
     * 取消注册扫描回调
     */
    public void unregisterScanCallback(OnScanCallback scanCallback) {
        synchronized (this.mScanCallbacks) {
            // Removing a callback that was never registered leaves the list unchanged.
            this.mScanCallbacks.remove(scanCallback);
        }
    }

    private class ScanReplyHandler implements IntentEvent.Handler {

        @Override
        public void onReceive(Context context, Intent intent) {
            // IntentEvent dispatches by map lookup, so only the nine actions added in init reach
            // this handler, and action is never null here.
            String action = intent.getAction();
            //执行广播回复命令，result:true:成功,false:失败
            Boolean result = intent.getBooleanExtra("result", false);
            // result defaults to false when the reply has no result extra. For example, a
            // set-scan-light reply without it delivers setScanLight(false) to each callback.
            Log.e(TAG, "action:" + action + "cmd_id:" + intent.getStringExtra("cmd_id") + "result:" + result);
            switch (action) {
                case Actions.RECEIVE_START_SCAN: // 开始扫码返回
                    // The barcode comes from the extra code and may be null if the reply lacks it;
                    // it is passed on as it is.
                    String barcode = intent.getStringExtra("code");
                    Log.e(TAG, "接收扫描数据:" + barcode);
                    for (Iterator iterator = ScanEventManager.this.mScanCallbacks.iterator(); iterator.hasNext();) {
                        OnScanCallback callback = (OnScanCallback)iterator.next();
                        callback.receiveScanData(barcode);
                    }
                    break;
                case Actions.RECEIVE_SN: // 获取SN返回
                    // The serial number comes from the extra sn and is likewise passed on even
                    // when null.
                    String sn = intent.getStringExtra("sn");
                    Log.e(TAG, "获取SN:" + sn);
                    for (Iterator iterator = ScanEventManager.this.mScanCallbacks.iterator(); iterator.hasNext();) {
                        OnScanCallback callback = (OnScanCallback)iterator.next();
                        callback.receiveSn(sn);
                    }
                    break;
                case Actions.RECEIVE_STOP_SCAN: // 停止扫描返回
                    Log.e(TAG, "停止扫描:" + result);
                    for (Iterator iterator = ScanEventManager.this.mScanCallbacks.iterator(); iterator.hasNext();) {
                        OnScanCallback callback = (OnScanCallback)iterator.next();
                        // Stop-scan and the cases below pass on only result and ignore any other
                        // extras.
                        callback.stopScan(result);
                    }
                    break;
                case Actions.RECEIVE_SET_SYSTEM_TIME: // 设置系统时间返回
                    Log.e(TAG, "设置系统时间:" + result);
                    for (Iterator iterator = ScanEventManager.this.mScanCallbacks.iterator(); iterator.hasNext();) {
                        OnScanCallback callback = (OnScanCallback)iterator.next();
                        callback.setSysTime(result);
                    }
                    break;
                case Actions.RECEIVE_SET_SCAN_INTERVAL: // 设置扫描间隔
                    Log.e(TAG, "设置扫描间隔:" + result);
                    for (Iterator iterator = ScanEventManager.this.mScanCallbacks.iterator(); iterator.hasNext();) {
                        OnScanCallback callback = (OnScanCallback)iterator.next();
                        callback.setSscanInterval(result);
                    }
                    break;
                case Actions.RECEIVE_ALLOW_PULL_STATUSBAR: // 设置允许下拉状态栏
                    Log.e(TAG, "设置允许下拉状态栏:" + result);
                    for (Iterator iterator = ScanEventManager.this.mScanCallbacks.iterator(); iterator.hasNext();) {
                        OnScanCallback callback = (OnScanCallback)iterator.next();
                        callback.allowPullStatusBar(result);
                    }
                    break;
                case Actions.RECEIVE_ALLOW_CLICK_HOME_KEY: // 设置禁用home键
                    Log.e(TAG, "设置禁用home键:" + result);
                    for (Iterator iterator = ScanEventManager.this.mScanCallbacks.iterator(); iterator.hasNext();) {
                        OnScanCallback callback = (OnScanCallback)iterator.next();
                        callback.allowClickHomeKey(result);
                    }
                    break;
                case Actions.RECEIVE_SET_SCAN_LIGHT: // 设置扫描时是否补光
                    Log.e(TAG, "设置扫描时是否补光:" + result);
                    for (Iterator iterator = ScanEventManager.this.mScanCallbacks.iterator(); iterator.hasNext();) {
                        OnScanCallback callback = (OnScanCallback)iterator.next();
                        callback.setScanLight(result);
                    }
                    break;
                case Actions.RECEIVE_SET_SCAN_OUTPUT_MODEL: // 设置扫描输出模式
                    Log.e(TAG, "设置扫描输出模式:" + result);
                    for (Iterator iterator = ScanEventManager.this.mScanCallbacks.iterator(); iterator.hasNext();) {
                        OnScanCallback callback = (OnScanCallback)iterator.next();
                        callback.setScanOutputModel(result);
                    }
                    break;
            }
        }
    }
}
