package app.scanner.core;

/**
 * 扫描策略基础接口类
 */
public interface ScanStrategy {

    /**
     * 禁用当前的扫描
     */
    void stopScan();

    /**
     * 取消当前的扫描
     */
    void pauseScan();

    /**
     * 开始扫描
     */
    void startScan();

    /**
     * 判断扫描是否开启
     *
     */
    boolean isScanning();

}
