/*
 * Contract for a scanner: scan, pause, resume, stop and close drive it, a strategy is attached
 * through setStrategy, and decoded results reach a ResultListener as text or as a type plus data.
 */
package app.scanner.core;

/**
 * 扫描设备
 *
 */
public interface ScanDevice {

    /**
     * 触发扫码
     */
    void scan();

    /**
     * 暂停
     */
    void pause();

    /**
     * 恢复
     */
    void resume();

    /**
     * 关闭
     */
    void close();

    /**
     * 设置策略
     */
    void setStrategy(ScanStrategy strategy);

    /**
     * 结果监听
     */
    void setListener(ResultListener listener);

    interface ResultListener {
        void onData(String text);

        void onDataType(final String type, final String data);
    }

    interface MessageListener {
        void onMessage(String msg);
    }

    void stop();//停止

}
