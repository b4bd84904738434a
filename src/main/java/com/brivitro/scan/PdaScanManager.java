/*
 * Passes barcode scans and SN results from the PDAScanDrive singleton on to every registered
 * ScanListener. init must run once with a Context before events arrive: it sets up the driver and
 * registers two internal callbacks, and each callback loops over the shared listener list. getSn
 * and checkConnection only forward to the driver, so their results come back through the listeners
 * rather than as return values. keyDown hands key events to the driver and returns the driver's
 * answer.
 */
package com.brivitro.scan;

import android.content.Context;
import android.view.KeyEvent;

import com.brivitro.pda.device.PDAScanDrive;
import com.brivitro.pda.device.api.OnSNListener;
import com.brivitro.pda.device.api.OnScanListener;

import java.util.ArrayList;
import java.util.List;

public class PdaScanManager {

    private static PdaScanManager instance;

    /**
     * Listeners are called in the order they were added. Adding the same listener twice makes it
     * receive each event twice, and removeListener drops only the first copy.
     */
    private List<ScanListener> scanListeners = new ArrayList<>();

    private OnScanListener scanCallback = new OnScanListener() {

        @Override
        public void onScanResult(String code) {
            for (ScanListener listener : scanListeners) {
                listener.onScan(code);
            }
        }
    };


    private OnSNListener snCallback = new OnSNListener() {

        @Override
        public void onSNResult(String status, String msg) {

            for (ScanListener listener : scanListeners) {
                listener.onSnResult(status, msg);
            }
        }
    };

    public interface ScanListener {
        /**
         * 扫码结果
         *
         * @param code 条码
         */
        void onScan(String code);

        /**
         * SN码结果回调
         *
         * @param status  状态
         * @param message 信息
         */
        void onSnResult(String status, String message);
    }

    /**
     * Creates the single instance on the first call. Every caller shares it, and with it one
     * listener list.
     */
    public static PdaScanManager getInstance() {

        if (instance == null) {
            instance = new PdaScanManager();
        }
        return instance;

    }

    public void addListener(ScanListener listener) {
        scanListeners.add(listener);
    }

    public void removeListener(ScanListener listener) {
        scanListeners.remove(listener);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        PDAScanDrive.getInstance().init(context);
        PDAScanDrive.getInstance().addScanCallback(scanCallback);
        PDAScanDrive.getInstance().addSNCallback(snCallback);
    }

    /**
     * 主动获取SN码，结果通过回调返回
     */
    public void getSn() {
        PDAScanDrive.getInstance().getSn();
    }

    /**
     * 检查连接情况
     */
    public void checkConnection() {
        PDAScanDrive.getInstance().checkConnection();
    }

    /**
     * 将按键事件交给扫描驱动处理
     */
    public boolean keyDown(int keyCode, KeyEvent event) {
        return PDAScanDrive.getInstance().keyDown(keyCode, event);
    }
}
