/*
 * Local database implementation of RepairHistorySource. Both queries delegate to the repair scan
 * cache operator from the shared DbOperateManager instance and return its list unchanged.
 */
package com.brivitro.repair.ui.history.repair.source.local;

import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.table.RepairScanCache;
import com.brivitro.repair.ui.history.repair.source.RepairHistorySource;
import com.brivitro.repair.ui.history.repair.view.RepairHistoryView;

import java.util.List;

public class RepairLocalHistorySource extends RepairHistorySource {

    public RepairLocalHistorySource(RepairHistoryView view) {
    }

    @Override
    public List<RepairScanCache> getHistoryByDate(String date) {
        // The fragment loops over the returned list without a null check, so an empty list is
        // expected when nothing matches.
        return DbOperateManager.getInstance().getRepairScanCacheOperate().getHistoryByDate(date);
    }

    @Override
    public List<RepairScanCache> search(String wayBill, String date) {
        return DbOperateManager.getInstance().getRepairScanCacheOperate().search(wayBill, date);
    }
}
