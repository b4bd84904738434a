/*
 * Init handler picked up by the AppInit scan; it hands the Application to the PdaScanManager
 * singleton's init during the start-up service run.
 */
package com.brivitro.repair.start.init.handler;

import android.app.Application;

import com.brivitro.base.util.LogUtils;
import com.brivitro.repair.start.init.AppInit;
import com.brivitro.repair.start.init.InitManager;
import com.brivitro.scan.PdaScanManager;

@AppInit
public class PDAInit implements InitManager.InitHandler {
    @Override
    public void init(Application app) {
        LogUtils.debug("init", "初始化PDA扫描");
        PdaScanManager.getInstance().init(app);
    }
}
