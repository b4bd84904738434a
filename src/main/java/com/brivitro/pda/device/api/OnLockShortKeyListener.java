/*
 * Single-method callback that receives one int key code per event.
 */
package com.brivitro.pda.device.api;

public interface OnLockShortKeyListener {
    void onLockShortKey(int keyCode);
}
