/*
 * Singleton helper for the PdaScanCache table, built on BaseOperate and querying through the
 * session's PdaScanCacheDao query builders. Rows move through an UploadState column: getList and
 * getListByScanType read rows at 0, updatePath touches only rows at 0, and uploadSuccess turns
 * matching rows from 0 to 1. deleteByDay and getListByDay select rows at 1 whose Date is below a
 * cutoff from DateUtils.getDateBefore. Query methods wrapped in try return an empty list on
 * failure, while the others let exceptions through.
 */
package com.brivitro.db.manager.operate;

import android.content.Context;

import com.brivitro.db.dao.PdaScanCacheDao;
import com.brivitro.db.manager.base.BaseOperate;
import com.brivitro.db.manager.base.DateUtils;
import com.brivitro.db.table.PdaScanCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @description 扫描记录表操作类
 */

public class PdaScanCacheOperate extends BaseOperate<PdaScanCache> {


    /**
     * volatile makes the double-checked creation in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile PdaScanCacheOperate instance;

    private PdaScanCacheOperate(Context context) {
        super(context);
    }

    /**
     * 单例
     *
     * @param context
     * @return
     */
    public static PdaScanCacheOperate getInstance(Context context) {
        // The first caller's context builds the helper; later contexts are ignored.
        if (instance == null) {
            synchronized (PdaScanCacheOperate.class) {
                if (instance == null) {
                    instance = new PdaScanCacheOperate(context);
                }
            }
        }
        return instance;

    }

    /**
     * 删除所有扫描记录
     *
     * @return
     */
    public boolean deleteAll() {
        return deleteAll(PdaScanCache.class);
    }

    /**
     * 删除指定天数前已经上传的所有数据
     *
     * @return
     */
    public boolean deleteByDay(int resetDay) {
        // The cutoff is now minus resetDay days as yyyy-MM-dd HH:mm:ss; with 7, rows at state 1
        // dated before this time seven days ago are removed.
        String date = DateUtils.getDateBefore(resetDay);
        QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();

        qb.where(PdaScanCacheDao.Properties.UploadState.eq(1), PdaScanCacheDao.Properties.Date.lt(date));
        List<PdaScanCache> pdaScanCaches = qb.list();
        // Nothing to delete counts as success, since deleteMultObject would return false for an
        // empty list.
        if (pdaScanCaches.size() == 0) {
            return true;
        }
        return deleteMultObject(pdaScanCaches, PdaScanCache.class);
    }

    /**
     * 删除指定记录
     *
     * @return
     */
    public boolean deleteBybill(String waybill, String sn) {
        QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();

        // Both fields must match exactly, and rows at any upload state are removed.
        qb.where(PdaScanCacheDao.Properties.WayBill.eq(waybill), PdaScanCacheDao.Properties.Sn.eq(sn));
        List<PdaScanCache> pdaScanCaches = qb.list();
        if (pdaScanCaches.size() == 0) {
            return true;
        }
        return deleteMultObject(pdaScanCaches, PdaScanCache.class);
    }

    /**
     * 按单号模糊查询记录
     *
     * @param waybill
     * @return
     */
    public List<PdaScanCache> getBeanByBill(String waybill) {
        List<PdaScanCache> pdaScanCaches = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();
            // The bill is wrapped in % for a substring match, so % or _ inside waybill also act as
            // wildcards; failures are swallowed and give an empty list.
            qb.where(PdaScanCacheDao.Properties.WayBill.like("%" + waybill + "%"));
            pdaScanCaches = qb.list();
        } catch (Exception e) {

        }
        return pdaScanCaches;
    }

    /**
     * 获取指定日期的扫描数据
     *
     * @param date
     * @return
     */
    public List<PdaScanCache> getHistoryByDate(String date) {
        List<PdaScanCache> historyBeans = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();
            // Date must equal the given text exactly, so the caller's string has to be in the same
            // form as the stored value.
            qb.where(PdaScanCacheDao.Properties.Date.eq(date));
            historyBeans = qb.list();
        } catch (Exception e) {

        }
        return historyBeans;
    }

    /**
     * 获取未上传的扫描记录
     *
     * @return
     */
    public List<PdaScanCache> getList() {
        List<PdaScanCache> pdaScanCaches = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();
            // Rows not yet marked by uploadSuccess (state 0), newest Date first.
            qb.where(PdaScanCacheDao.Properties.UploadState.eq(0)).orderDesc(PdaScanCacheDao.Properties.Date);
            pdaScanCaches = qb.list();
        } catch (Exception e) {
            pdaScanCaches = new ArrayList<>();
        }
        return pdaScanCaches;
    }

    /**
     * 获取指定天数前已经上传的
     *
     * @return
     */
    public List<PdaScanCache> getListByDay(int resetDay) {
        String date = DateUtils.getDateBefore(resetDay);
        QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();

        // Same selection as deleteByDay, but nothing catches a query failure here.
        qb.where(PdaScanCacheDao.Properties.UploadState.eq(1), PdaScanCacheDao.Properties.Date.lt(date));

        return qb.list();
    }

    /**
     * 获取未上传的缓存，根据传入的扫描类型获取
     *
     * @param scanType
     * @return
     */
    public List<PdaScanCache> getListByScanType(int scanType) {
        List<PdaScanCache> pdaScanCaches = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();
            // Both must hold: state 0 and the given scan type.
            qb.where(PdaScanCacheDao.Properties.UploadState.eq(0),
                    PdaScanCacheDao.Properties.ScanType.eq(scanType)).orderDesc(PdaScanCacheDao.Properties.Date);
            pdaScanCaches = qb.list();
        } catch (Exception e) {
            pdaScanCaches = new ArrayList<>();
        }
        return pdaScanCaches;
    }


    /**
     * 插入数据
     *
     * @param allData
     * @return
     */
    public boolean insert(List<PdaScanCache> allData) {
        // Every entity goes through insertOrReplace in one transaction, so rows with an existing
        // key are overwritten.
        return insertMultObject(allData);
    }

    public boolean insert(PdaScanCache scanCache) {
        return insertObject(scanCache);
    }

    /**
     * 通过id得到一个实例
     *
     * @param id
     * @return
     */
    private PdaScanCache loadById(long id) {
        return daoSession.getPdaScanCacheDao().load(id);
    }

    public List<PdaScanCache> search(String keyword, String date) {
        List<PdaScanCache> cacheBeans = new ArrayList<>();
        try {
            QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();
            // The whereOr group is ANDed with the where clause, so a row must have exactly this
            // date and contain keyword in its waybill or its sn.
            qb.whereOr(PdaScanCacheDao.Properties.WayBill.like("%" + keyword + "%"),
                    PdaScanCacheDao.Properties.Sn.like("%" + keyword + "%"))
                    .where(PdaScanCacheDao.Properties.Date.eq(date));
            cacheBeans = qb.list();
        } catch (Exception e) {

        }
        return cacheBeans;
    }

    /**
     * 添加更新后的图片路径
     *
     * @param waybill
     * @param sn
     * @param path
     */
    public void updatePath(String waybill, String sn, String path) {
        QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();
        qb.where(PdaScanCacheDao.Properties.WayBill.eq(waybill), PdaScanCacheDao.Properties.Sn.eq(sn), PdaScanCacheDao.Properties.UploadState.eq(0));
        // limit(1) means at most one matching state-0 row gets the new path, even if several share
        // this waybill and sn.
        List<PdaScanCache> pdaScanCaches = qb.limit(1).list();
        for (PdaScanCache cache : pdaScanCaches) {
            // Sets the field directly; nothing is written until the update below.
            cache.path = path;
        }
        // The result is ignored: a failed write is only logged, and when nothing matched, nothing
        // happens.
        updateMultObject(pdaScanCaches, PdaScanCache.class);
    }

    public boolean uploadSuccess(String wayBill, String sn) {
        QueryBuilder qb = daoSession.getPdaScanCacheDao().queryBuilder();
        // Only rows still at state 0 are selected, so repeating the call for the same pair finds
        // none and returns true.
        qb.where(PdaScanCacheDao.Properties.WayBill.eq(wayBill),
                PdaScanCacheDao.Properties.Sn.eq(sn), PdaScanCacheDao.Properties.UploadState.eq(0));
        List<PdaScanCache> pdaScanCacheList = qb.list();
        if (pdaScanCacheList.size() == 0) {
            return true;
        }
        for (int i = 0; i < pdaScanCacheList.size(); i++) {
            pdaScanCacheList.get(i).setUploadState(1);
        }
        // All matched rows are set to 1 in one transaction; false means none of them were changed.
        return updateMultObject(pdaScanCacheList, PdaScanCache.class);
    }

}
