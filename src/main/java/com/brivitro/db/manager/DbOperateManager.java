/*
 * Keeps one process-wide instance, created lazily by getInstance, that hands out the two table
 * helpers. init(context) fills both helper fields from the helpers' own singletons, so the getters
 * return null until init has run.
 */
package com.brivitro.db.manager;

import android.content.Context;

import com.brivitro.db.manager.operate.PdaScanCacheOperate;
import com.brivitro.db.manager.operate.RepairScanCacheOperate;

/**
 * @description 数据库操作管理类
 */

public class DbOperateManager {

    private PdaScanCacheOperate pdaScanCacheOperate;
    private Context context;
    private RepairScanCacheOperate repairScanCacheOperate;

    private static DbOperateManager instance;

    private DbOperateManager() {
    }

    public static DbOperateManager getInstance() {
        if (instance == null) {
            synchronized (DbOperateManager.class) {
                if (instance == null) {
                    instance = new DbOperateManager();
                }
            }
        }
        return instance;
    }

    public PdaScanCacheOperate getPdaScanCacheOperate() {
        return pdaScanCacheOperate;
    }

    public RepairScanCacheOperate getRepairScanCacheOperate() {
        return repairScanCacheOperate;
    }

    /**
     * Calling init again reassigns the fields, but each helper's getInstance returns its existing
     * object, so a new context changes nothing.
     */
    public void init(Context context) {
        pdaScanCacheOperate = PdaScanCacheOperate.getInstance(context);
        repairScanCacheOperate = RepairScanCacheOperate.getInstance(context);
    }
}
