/*
 * Runs app start-up work once per start intent on the IntentService worker thread. It scans the
 * APK for annotated init handlers, registers them, runs them against the Application, then marks
 * StartState initialized and broadcasts the elapsed milliseconds.
 */
package com.brivitro.repair.start;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.brivitro.repair.start.init.InitManager;
import com.brivitro.repair.start.init.InitRegistrar;

public class StartService extends IntentService {

    private static final String EXTRA_COST_TIME = "extra_cost_time";
    private static final String ACTION_BROADCAST = "com.brivitro.startair.broadcast.start_service";

    private static  final  String TAG="StartService";

    public StartService() {
        super("StartService");
        Log.d(TAG,"StartService");
    }


    /**
     * 发送初始化完成的广播包
     */
    private void sendInitCostBroadcast(long initCostTime){
        Intent it = new Intent(ACTION_BROADCAST);
        it.putExtra(EXTRA_COST_TIME,initCostTime);
        sendBroadcast(it);
    }

    public static void start(Context context){
        Intent it = new Intent(context, StartService.class);
        it.setAction("com.brivitro.startair.service.INIT");
        context.startService(it);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        long start = System.currentTimeMillis();

        Log.d(TAG, "---------初始化开始----------");

        InitRegistrar initRegistrar = new InitRegistrar();
        // Registration must come before initHandlers, or the manager's list is empty. Each handled
        // intent registers the found classes again into the same singleton list, so a later start
        // also reruns the earlier copies.
        initRegistrar.registerHandlers(getPackageCodePath());

        InitManager.getInstance().initHandlers(getApplication());

        long costTime = System.currentTimeMillis() - start;
        Log.d(TAG, "初始化完成,累计耗时:" + costTime);
        Log.d(TAG, "---------初始化结束---------");

        // Set only after every handler returned; a handler exception skips this and the broadcast.
        StartState.getInstance().initialized = true;

        sendInitCostBroadcast(costTime);
    }
}
