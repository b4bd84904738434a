/*
 * Data source for the history screen. It queries scan cache rows by date or by keyword and date,
 * and inherits a weakly held PdaHistoryView listener.
 */
package com.brivitro.repair.ui.history.pda.mvp.model;

import com.brivitro.db.table.PdaScanCache;
import com.brivitro.repair.ui.base.listener.WeakListenerHolder;
import com.brivitro.repair.ui.history.pda.mvp.view.PdaHistoryView;

import java.util.List;

public abstract class PdaHistoryModel extends WeakListenerHolder<PdaHistoryView> {

    public abstract List<PdaScanCache> getCacheByDate(String date);

    public abstract List<PdaScanCache> getCacheByWayBillAndDate(String keyword, String date);
}
