/*
 * Callback interface for the PDA history screen; it adds nothing to MessageListener.
 */
package com.brivitro.repair.ui.history.pda.mvp.view;

import com.brivitro.repair.ui.base.listener.MessageListener;

public interface PdaHistoryView extends MessageListener {

}
