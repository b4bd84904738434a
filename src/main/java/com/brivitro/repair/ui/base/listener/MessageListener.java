/*
 * Callback that receives one text message.
 */
package com.brivitro.repair.ui.base.listener;

public interface MessageListener {

    void onMessage(String message);
}
