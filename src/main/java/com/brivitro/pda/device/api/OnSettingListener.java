/*
 * Callback that reports, as a boolean, whether setting the system time succeeded.
 */
package com.brivitro.pda.device.api;

public interface OnSettingListener {
    void setSysTime(boolean success);
}
