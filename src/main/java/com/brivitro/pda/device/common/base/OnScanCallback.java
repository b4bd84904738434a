/*
 * Declares the callbacks that ScanEventManager invokes, one per reply action. The start-scan and
 * SN replies deliver their string extra, and the rest deliver the boolean result of the command.
 */
package com.brivitro.pda.device.common.base;

public interface OnScanCallback {
    /**
     * 接收扫码数据
     */
    void receiveScanData(String barcode);

    /**
     * 停止扫码
     */
    void stopScan(boolean receive);

    /**
     * 获取SN
     */
    void receiveSn(String sn);

    /**
     * 设置系统时间
     */
    void setSysTime(boolean receive);

    /**
     * 设置扫描间隔
     */
    void setSscanInterval(boolean receive);

    /**
     * 允许下拉状态栏
     */
    void allowPullStatusBar(boolean receive);

    /**
     * 允许点击home键
     */
    void allowClickHomeKey(boolean receive);

    /**
     * 设置扫描补光
     */
    void setScanLight(boolean receive);

    /**
     * 设置扫码输出模式
     */
    void setScanOutputModel(boolean receive);
}
