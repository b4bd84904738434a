/*
 * Process-wide holder of the database. getInstance creates one manager lazily with double-checked
 * locking. getDaoSession opens the database and builds the master and session on first use, and
 * closeDataBase releases them so the next getDaoSession reopens it.
 */
package com.brivitro.db.manager.base;

import android.content.Context;

import com.brivitro.db.DatabaseOpenHelper;
import com.brivitro.db.dao.DaoMaster;
import com.brivitro.db.dao.DaoSession;

/**
 * @description 数据库管理类：打开 zto_repair.db，提供 DaoSession
 */

public class DaoManager {

    /**
     * volatile ensures that a thread seeing a non-null manager also sees it fully constructed.
     */
    private static volatile DaoManager manager;

    private Context context;
    private DatabaseOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DaoManager(Context context) {
        // Keeping the application context means an Activity passed in is not held by the
        // singleton.
        this.context = context.getApplicationContext();
    }

    public static DaoManager getInstance(Context context) {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    // Only the first caller's context is kept; later context arguments are
                    // ignored.
                    manager = new DaoManager(context);
                }
            }
        }
        return manager;
    }

    /**
     * 打开数据库（首次调用时建表或迁移），返回会话
     */
    public DaoSession getDaoSession() {
        // Only the first call opens the database through getWritableDb. Later calls return the
        // same session until closeDataBase clears it.
        if (daoSession == null) {
            helper = new DatabaseOpenHelper(context);
            // Plain open: SQLCipher, which GetDatabase() needs, has no JVM build.
            daoMaster = new DaoMaster(helper.getWritableDb());
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        if (daoSession != null) {
            // clear drops the entity caches, so no cached objects outlive the closed database.
            daoSession.clear();
            daoSession = null;
        }
        daoMaster = null;
    }
}
