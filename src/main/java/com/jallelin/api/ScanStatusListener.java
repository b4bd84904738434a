/*
 * Callback that reports a scanner status as an int code.
 */
package com.jallelin.api;

/**
 * 扫描器状态监听
 *
 */
public interface ScanStatusListener {
    void onStatus(int status);//状态
}
