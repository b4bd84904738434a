/*
 * Init handler picked up by the AppInit scan; it passes the Application to DbOperateManager's
 * init, in whatever order the scan registered it.
 */
package com.brivitro.repair.start.init.handler;

import android.app.Application;

import com.brivitro.base.util.LogUtils;
import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.repair.start.init.AppInit;
import com.brivitro.repair.start.init.InitManager;

@AppInit
public class DBInit implements InitManager.InitHandler {
    @Override
    public void init(Application app) {
        LogUtils.debug("init", "初始化数据库");

        DbOperateManager.getInstance().init(app);
    }
}
