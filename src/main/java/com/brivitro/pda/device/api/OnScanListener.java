/*
 * Single-method callback that receives one result string per reported scan.
 */
package com.brivitro.pda.device.api;

public interface OnScanListener {
    void onScanResult(String result);
}
