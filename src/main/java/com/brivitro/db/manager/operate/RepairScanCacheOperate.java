/*
 * Singleton helper for the RepairScanCache table, shaped like the PDA helper on the same
 * BaseOperate base. Its age purge removes rows by Date alone, without checking UploadState, and
 * getList returns rows at state 0 newest first; no method here sets UploadState. The single-row
 * insert first looks up the bill and skips it when that bill is already stored, while the list
 * insert writes every entity. Query methods wrapped in try return an empty list when the query
 * fails.
 */
package com.brivitro.db.manager.operate;

import android.content.Context;

import com.brivitro.db.dao.RepairScanCacheDao;
import com.brivitro.db.manager.base.BaseOperate;
import com.brivitro.db.manager.base.DateUtils;
import com.brivitro.db.table.RepairScanCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @description 面单识别数据缓存表操作类
 */

public class RepairScanCacheOperate extends BaseOperate<RepairScanCache> {

    private static volatile RepairScanCacheOperate instance;

    private RepairScanCacheOperate(Context context) {
        super(context);
    }

    public static RepairScanCacheOperate getInstance(Context context) {
        // The first caller's context builds the helper and later contexts are ignored; volatile
        // publishes the finished object to other threads.
        if (instance == null) {
            synchronized (RepairScanCacheOperate.class) {
                if (instance == null) {
                    instance = new RepairScanCacheOperate(context);
                }
            }
        }
        return instance;

    }


    /**
     * 删除所有纠错记录
     *
     * @return
     */
    public boolean deleteAll() {
        return deleteAll(RepairScanCache.class);
    }

    /**
     * 删除指定天数前的所有数据
     *
     * @return
     */
    public boolean deleteByDay(int resetDay) {
        // The cutoff is now minus resetDay days; unlike the PDA purge, rows are removed whatever
        // their upload state, so rows at state 0 older than the cutoff go too.
        String date = DateUtils.getDateBefore(resetDay);
        QueryBuilder qb = daoSession.getRepairScanCacheDao().queryBuilder();

        qb.where(RepairScanCacheDao.Properties.Date.lt(date));
        List<RepairScanCache> repairScanCacheList = qb.list();
        // An empty match returns true, because deleteMultObject returns false for an empty list.
        if (repairScanCacheList.size() == 0) {
            return true;
        }
        return deleteMultObject(repairScanCacheList, RepairScanCache.class);
    }

    /**
     * 删除指定记录
     *
     * @return
     */
    public boolean deleteBybill(String repairBill) {
        QueryBuilder qb = daoSession.getRepairScanCacheDao().queryBuilder();

        // Exact match, so every row holding this bill is removed.
        qb.where(RepairScanCacheDao.Properties.RepairBill.eq(repairBill));
        List<RepairScanCache> repairScanCacheList = qb.list();
        if (repairScanCacheList.size() == 0) {
            return true;
        }
        return deleteMultObject(repairScanCacheList, RepairScanCache.class);
    }

    /**
     * 按单号模糊查询记录
     *
     * @param repairBill
     * @return
     */
    public List<RepairScanCache> getBeanByBill(String repairBill) {
        List<RepairScanCache> pdaScanCaches = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getRepairScanCacheDao().queryBuilder();
            // Substring LIKE match; the single-row insert narrows these results down to an exact
            // match.
            qb.where(RepairScanCacheDao.Properties.RepairBill.like("%" + repairBill + "%"));
            pdaScanCaches = qb.list();
        } catch (Exception e) {

        }
        return pdaScanCaches;
    }

    /**
     * 获取所有历史数据
     *
     * @return
     */
    public List<RepairScanCache> getHistory() {
        List<RepairScanCache> repairScanCacheList = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getRepairScanCacheDao().queryBuilder();
            // No filter: the whole table is loaded, newest Date first.
            qb.orderDesc(RepairScanCacheDao.Properties.Date);
            repairScanCacheList = qb.list();
        } catch (Exception e) {

        }
        return repairScanCacheList;
    }

    /**
     * 获取指定日期的纠错数据
     *
     * @return
     */
    public List<RepairScanCache> getHistoryByDate(String date) {
        List<RepairScanCache> repairScanCacheList = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getRepairScanCacheDao().queryBuilder();
            // Date must equal the given text exactly.
            qb.where(RepairScanCacheDao.Properties.Date.eq(date));
            repairScanCacheList = qb.list();
        } catch (Exception e) {

        }
        return repairScanCacheList;
    }

    /**
     * 获取未上传的数据
     *
     * @return
     */
    public List<RepairScanCache> getList() {
        List<RepairScanCache> repairScanCacheList = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getRepairScanCacheDao().queryBuilder();
            // Only rows at state 0, newest Date first.
            qb.where(RepairScanCacheDao.Properties.UploadState.eq(0)).
                    orderDesc(RepairScanCacheDao.Properties.Date);
            repairScanCacheList = qb.list();
        } catch (Exception e) {
            repairScanCacheList = new ArrayList<>();
        }
        return repairScanCacheList;
    }

    /**
     * 插入数据
     *
     * @param allData
     * @return
     */
    public boolean insert(List<RepairScanCache> allData) {
        // No duplicate check here: every entity goes through insertOrReplace in one transaction,
        // so a bill already stored is added again unless the key is the same.
        return insertMultObject(allData);
    }

    /**
     * 存一条纠错
     *
     * @param repairScanCache
     * @return
     */
    public boolean insert(RepairScanCache repairScanCache) {
        // The lookup is a substring LIKE match, so only a stored bill equal to this one skips the
        // insert.
        List<RepairScanCache> repairScanCacheList = getBeanByBill(repairScanCache.getRepairBill());
        for (RepairScanCache cache : repairScanCacheList) {
            if (cache.getRepairBill().equals(repairScanCache.getRepairBill())) {
                // The bill is kept once, so a skipped insert still reports true.
                return true;
            }
        }
        // insertObject uses insertOrReplace, so a row whose key already exists is overwritten;
        // true means a row id other than -1 came back.
        return insertObject(repairScanCache);
    }

    /**
     * 通过id得到一个实例
     *
     * @param id
     * @return
     */
    private RepairScanCache loadById(long id) {
        return daoSession.getRepairScanCacheDao().load(id);
    }

    public List<RepairScanCache> search(String keyword, String date) {
        List<RepairScanCache> cacheBeans = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getRepairScanCacheDao().queryBuilder();
            // A row is returned when its bill contains keyword and its Date equals date, as in the PDA
            // search; the history screen searches within the selected day.
            qb.where(RepairScanCacheDao.Properties.RepairBill.like("%" + keyword + "%"),
                    RepairScanCacheDao.Properties.Date.eq(date));
            cacheBeans = qb.list();
        } catch (Exception e) {

        }
        return cacheBeans;
    }
}
