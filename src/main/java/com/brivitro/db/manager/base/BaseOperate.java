/*
 * Generic greenDAO read and write helpers for one entity type T, shared by table helpers that
 * subclass it with a concrete entity and pass its Class in. The constructor takes the DaoSession
 * from the DaoManager singleton once; some methods use that stored session and others fetch it
 * again through manager. Most methods catch any exception, log it under TAG and report failure as
 * false or null; QueryById and getTablename let exceptions reach the caller.
 */
package com.brivitro.db.manager.base;

import android.content.Context;
import android.util.Log;

import com.brivitro.db.dao.DaoSession;

import java.util.List;

/**
 * @description 数据库操作基类
 */

public class BaseOperate<T> {
    public static final String TAG = BaseOperate.class.getSimpleName();

    /**
     * Set once in the constructor and not replaced afterwards, not even by CloseDataBase.
     */
    public DaoSession daoSession;
    public DaoManager manager;

    public BaseOperate(Context context) {
        manager = DaoManager.getInstance(context);//获取管理器单例对象
        daoSession = manager.getDaoSession();//获取DaoSession对象
    }

    /**
     * 关闭数据库
     */
    public void CloseDataBase() {
        manager.closeDataBase();
    }

    /**
     * 查询所有对象
     * @param clazz
     * @return 查询所有数据
     */
    public List<T> QueryAll(Class clazz) {
        // Stays null when loadAll throws, so callers must tell a failed read (null) from an empty
        // table (empty list).
        List<T> records = null;
        try {
            records = daoSession.getDao(clazz).loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return records;
    }

    /**
     * 根据ID查询数据
     * @param id
     * @param clazz
     * @return 查询到的数据
     */
    public T QueryById(long id, Class clazz) {
        // Looks up by SQLite rowid, and the cast to T is unchecked; nothing is caught here, so any
        // failure reaches the caller.
        return (T) daoSession.getDao(clazz).loadByRowId(id);
    }

    /**
     *  根据条件查询多个对象
     * @param clazz
     * @param condition
     * @param selectionArgs
     * @return 查询到的数据，失败为null
     */
    public List<T> QueryObject(Class clazz, String condition, String... selectionArgs) {
        // The result is null on any failure. condition is raw SQL appended to the table's select
        // statement, and its ? placeholders are filled from selectionArgs in order.
        List<T> records = null;
        try {
            //noinspection unchecked
            if ((daoSession.getDao(clazz)) == null) {
                return null;
            }
            records = daoSession.getDao(clazz).queryRaw(condition, selectionArgs);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return records;
    }

    /**
     * 删除所有数据
     * @param clazz
     * @return 删除结果
     */
    public boolean deleteAll(Class clazz) {
        boolean flag = false;
        try {
            manager.getDaoSession().deleteAll(clazz);
            flag = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return flag;
    }

    /**
     * 删除单个数据
     * @return 删除结果
     */
    public boolean deleteObject(T object) {
        boolean flag;
        try {
            daoSession.delete(object);
            flag = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            flag = false;
        }
        return flag;
    }

    /**
     * 删除多个对象
     */
    public boolean deleteMultObject(List<T> object, Class clazz) {
        boolean flag = false;
        // A null or empty list returns false without touching the database; the subclasses check
        // for an empty match first and return true themselves.
        if (object == null || object.isEmpty()) {
            return flag;
        }
        try {
            // deleteInTx deletes every entity in one transaction, so a failure leaves none of them
            // deleted.
            daoSession.getDao(clazz).deleteInTx(object);
            flag = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return flag;
    }

    /**
     * 更新单个数据
     */
    public boolean updateObject(T object) {
        boolean flag;

        if (object == null)
            return false;

        try {
            manager.getDaoSession().update(object);
            flag = true;
        } catch (Exception e) {
            flag = false;
            Log.e(TAG, e.toString());
        }
        return flag;
    }

    /**
     * 更新多个数据
     */
    public boolean updateMultObject(List<T> object, Class clazz) {
        boolean flag;

        if (object == null || object.isEmpty())
            return false;

        try {
            //noinspection unchecked
            daoSession.getDao(clazz).updateInTx(object);
            flag = true;
        } catch (Exception e) {
            flag = false;
            Log.e(TAG, e.toString());
        }
        return flag;
    }

    /**
     * 插入多个数据
     */
    public boolean insertMultObject(final List<T> object) {
        boolean flag = false;
        if (object == null || object.isEmpty())
            return false;

        try {
            // runInTx wraps the loop in one transaction: if any insert throws, greenDAO rolls back
            // all of them and rethrows, which lands in the catch and yields false.
            manager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T entity : object) {
                        // insertOrReplace overwrites a stored row with the same key instead of
                        // failing, so a list with repeated keys keeps the last entity for each
                        // key.
                        manager.getDaoSession().insertOrReplace(entity);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return flag;
    }

    /**
     *  插入单个对象
     * @param object 要插入的单个数据
     * @return 返回插入结果
     */
    public boolean insertObject(T object) {
        boolean flag = false;
        try {
            // insertOrReplace returns the new row id; -1 counts as failure, and an exception also
            // leaves flag false.
            if (manager.getDaoSession().insertOrReplace(object) != -1) {
                flag = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return flag;
    }

    /**
     * 表名
     *
     * @return 表名
     */
    public String getTablename(Class Ttype) {
        //表名
        return daoSession.getDao(Ttype).getTablename();

    }

}
