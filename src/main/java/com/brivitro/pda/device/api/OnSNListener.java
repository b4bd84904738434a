/*
 * Single-method callback that receives two strings: sn and a device type.
 */
package com.brivitro.pda.device.api;

public interface OnSNListener {
    void onSNResult(String sn, String deviceType);
}
