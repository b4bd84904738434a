/*
 * Init handler picked up by the AppInit scan that calls FileDirs.createDirs once at start-up,
 * without using the Application.
 */
package com.brivitro.repair.start.init.handler;

import android.app.Application;

import com.brivitro.base.util.LogUtils;
import com.brivitro.file.FileDirs;
import com.brivitro.repair.start.init.AppInit;
import com.brivitro.repair.start.init.InitManager;

@AppInit
public class FlieCenterInit implements InitManager.InitHandler {
    @Override
    public void init(Application app) {
        LogUtils.debug("init", "初始化文件中心");

        FileDirs.createDirs();
    }
}
