/*
 * Serves PDA scan history from the local database. Both queries delegate to the PDA scan cache
 * operator from the shared DbOperateManager instance. The view passed to the constructor is
 * registered as the model's listener.
 */
package com.brivitro.repair.ui.history.pda.source.local;

import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.repair.ui.history.pda.mvp.model.PdaHistoryModel;
import com.brivitro.repair.ui.history.pda.mvp.view.PdaHistoryView;

import java.util.List;

public class PdaLocalHistorySource extends PdaHistoryModel {

    public PdaLocalHistorySource(PdaHistoryView view) {
        setListener(view);
    }

    @Override
    public List<PdaScanCache> getCacheByDate(String date) {
        return DbOperateManager.getInstance().getPdaScanCacheOperate().getHistoryByDate(date);
    }

    @Override
    public List<PdaScanCache> getCacheByWayBillAndDate(String wayBill, String date) {
        return DbOperateManager.getInstance().getPdaScanCacheOperate().search(wayBill, date);
    }
}
