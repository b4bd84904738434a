/*
 * Process-wide static scanner settings and flags, read and written directly by the controller,
 * strategies and timer.
 */
package app.scanner.core;

import android.os.Environment;

import com.evrovel.hardware.scanner.kuaiShou.event.ScanResult;

import java.io.File;

/**
 * 扫码设备配置
 *
 */
public class ScanConfig {

    private static boolean ready;// 是否准备好
    /**
     * Set true by ScanTimer when its status check returns true; ScanController.scan then refuses
     * to scan.
     */
    public static boolean stopped = false;//是否停用扫码功能 true 停用，false正常使用
    public static boolean keepAlive;//长连接
    /**
     * In milliseconds: CycleScanner's wait before resuming while idle.
     */
    public static int scanInterval = 100;//扫码频率
    public static boolean isExtScanner;// ScanController uses the scanner as an ExtendedScanDevice
    public static int scanMode;//扫码模式
    public static int scanState;//当前扫码状态
    public static boolean directScan;//触发扫描
    /**
     * Set true by CycleScanner.startScan; its loop exits once this turns false.
     */
    public static boolean scanEnabled;
    public static final String TEMP_DIR = Environment.getExternalStorageDirectory() + File.separator + "temp" + File.separator;

    private static ScanResult hardwareScanner;

    /**
     * 获取扫码oi
     */
    public static ScanResult getHardwareScanner() {
        return hardwareScanner;
    }

    public static boolean isReady() {
        return ready;
    }
}
