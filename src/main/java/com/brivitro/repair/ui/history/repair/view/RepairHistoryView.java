/*
 * Callback interface for the repair history screen that adds nothing to MessageListener; the
 * fragment implements it by showing each message as a toast.
 */
package com.brivitro.repair.ui.history.repair.view;

import com.brivitro.repair.ui.base.listener.MessageListener;

public interface RepairHistoryView extends MessageListener {

}
