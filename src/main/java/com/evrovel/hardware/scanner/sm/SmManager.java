/*
 * Controls a scanner reached through a bound vendor service and delivers its barcodes through a
 * broadcast. The constructor binds the service and registers a receiver for a hardware switch
 * broadcast, which sends fixed command strings. The connection callback stores the service
 * interface in a static field shared by all instances. startScan and stopScan act only once that
 * service is connected; before then they do nothing. The data receiver, registered by
 * startDataReceiver, pauses the strategy, passes each non-empty barcode to the listener and, while
 * ScanConfig.scanEnabled holds, schedules the strategy's startScan on the main thread after
 * ScanConfig.scanInterval.
 */
package com.evrovel.hardware.scanner.sm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;
import app.sunmi.aidl.IScanInterface;

public class SmManager {
    /**
     * Static, so it is set by whichever binding connects and cleared to null on disconnect; each
     * use checks it for null first.
     */
    private static IScanInterface scannerService;
    private Context context;
    private ScanStrategy scanControl;
    private ScanDevice.ResultListener dataListener;
    /**
     * Bound to the main looper so the delayed restart runs on the main thread whichever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SmManager(Context context) {
        this.context = context;
        // 初始化扫描服务连接
        bindScannerService();
        
        // 注册硬件开关广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evrovel.action.HARDWARE_SCAN_SWITCH");
        context.registerReceiver(switchReceiver, filter);
    }

    // 商米服务连接
    private static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            scannerService = IScanInterface.Stub.asInterface(service);
            Log.i("setting", "Scanner Service Connected!");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("setting", "Scanner Service Disconnected!");
            scannerService = null;
        }
    };

    private void registerDataReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        context.registerReceiver(dataReceiver, filter);
    }

    public void bindScannerService() {
        Intent intent = new Intent();
        intent.setPackage("com.sunmi.scanner");
        intent.setAction("com.sunmi.scanner.IScanInterface");
        // BIND_AUTO_CREATE starts the service if needed, but the interface is set only later in
        // onServiceConnected, so a scan right after construction can find it still null.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unregisterDataReceiver() {
        // Cancels a pending restart first, so a restart scheduled by the last barcode does not
        // fire after the receiver is gone.
        handler.removeCallbacks(restartScan);
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // swallowing it lets close run repeatedly or before pause.
        try {
            context.unregisterReceiver(dataReceiver);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    public void startDataReceiver() {
        registerDataReceiver();
    }

    public void startScan() {
        if (scannerService != null) {
            try {
                scannerService.scan(); // 触发扫描
            } catch (RemoteException e) {
                // 忽略异常
            }
        }
    }

    public void setScanControl(ScanStrategy scanControl) {
        this.scanControl = scanControl;
    }

    public void setDataListener(ScanDevice.ResultListener listener) {
        this.dataListener = listener;
    }

    public void stopScan() {
        if (scannerService != null) {
            try {
                scannerService.stop();
            } catch (RemoteException e) {
                // 忽略异常
            }
        }
    }

    // 数据接收器
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra("data");
            // Null or empty payloads are ignored entirely: they neither pause the strategy nor
            // schedule a restart.
            if (barcode != null && !barcode.isEmpty()) {
                try {
                    if (scanControl != null) {
                        scanControl.pauseScan();
                    }
                    if (dataListener != null) {
                        dataListener.onData(barcode);
                    }
                    if (ScanConfig.scanEnabled) {
                        // 间隔后在主线程重新开始扫描，不阻塞接收器
                        handler.removeCallbacks(restartScan);
                        handler.postDelayed(restartScan, ScanConfig.scanInterval);
                    }
                } catch (Exception e) {}
            }
        }
    };

    private final Runnable restartScan = new Runnable() {
        @Override
        public void run() {
            if (ScanConfig.scanEnabled && scanControl != null) {
                scanControl.startScan();
            }
        }
    };
    
    // 硬件开关接收器
    private BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("com.evrovel.action.HARDWARE_SCAN_SWITCH")) {
                // A missing extra defaults to 0, which matches neither branch, so the broadcast is
                // ignored; only values 1 and 2 send commands.
                int extra = intent.getIntExtra("extra", 0);
                if (extra == 1) {
                    try {
                        // Skipped silently if the service is not connected; a RemoteException
                        // abandons the rest of that command set.
                        if (scannerService != null) {
                            scannerService.sendCommand("sunmi003001=1;");
                            scannerService.sendCommand("sunmi003002=3;");
                        }
                    } catch (RemoteException e) {
                        // 忽略异常
                    }
                } else if (extra == 2) {
                    try {
                         if (scannerService != null) {
                             scannerService.sendCommand("sunmi003001=0;");
                             scannerService.sendCommand("sunmi003002=2;");
                             scannerService.sendCommand("sunmi003003=0,1;");
                         }
                    } catch (RemoteException e) {
                        // 忽略异常
                    }
                }
            }
        }
    };
}
