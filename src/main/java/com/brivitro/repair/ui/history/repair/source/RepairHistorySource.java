/*
 * Abstract source of repair history, which the fragment holds as this type. It keeps its view
 * through WeakListenerHolder and defines a query by date and a search by code plus date.
 */
package com.brivitro.repair.ui.history.repair.source;

import com.brivitro.db.table.RepairScanCache;
import com.brivitro.repair.ui.base.listener.WeakListenerHolder;
import com.brivitro.repair.ui.history.repair.view.RepairHistoryView;

import java.util.List;

public abstract class RepairHistorySource extends WeakListenerHolder<RepairHistoryView> {

    public abstract List<RepairScanCache> getHistoryByDate(String date);

    public abstract List<RepairScanCache> search(String wayBill, String date);
}
