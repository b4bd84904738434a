/*
 * Init handler that creates RuntimeData's singleton along with its preference and cache stores;
 * RuntimeData's static getConfig and save fail until this has run.
 */
package com.brivitro.repair.start.init.handler;

import android.app.Application;

import com.brivitro.base.util.LogUtils;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.start.init.AppInit;
import com.brivitro.repair.start.init.InitManager;

@AppInit
public class RuntimeInit implements InitManager.InitHandler {
    @Override
    public void init(Application app) {
        LogUtils.debug("init", "初始化RuntimeDATA");
        RuntimeData.getInstance().init(app);
    }
}
