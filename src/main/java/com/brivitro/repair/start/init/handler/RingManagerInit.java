/*
 * Init handler that gives the RingManager singleton the Application as its context during the
 * start-up service run.
 */
package com.brivitro.repair.start.init.handler;

import android.app.Application;

import com.brivitro.repair.start.init.AppInit;
import com.brivitro.repair.start.init.InitManager;
import com.brivitro.utils.RingManager;

@AppInit
public class RingManagerInit implements InitManager.InitHandler {
    @Override
    public void init(Application app) {

        RingManager.getInstance().setContext(app);

    }
}
