/*
 * Shows the version screen, then switches to the login fragment once app start-up has had at least
 * 2000 ms. Timing comes from two sources: waitForInit, which schedules the switch when start-up
 * already finished, and a receiver for the start-service broadcast, which uses the reported cost
 * time. The ready flag must be set by a subclass before either path acts.
 */
package com.brivitro.repair.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.brivitro.base.util.LogUtils;
import com.brivitro.repair.start.StartState;

public class InitActivity extends FrameActivity {
    private StartReceiver receiver;
    /**
     * Set by a subclass once permissions are granted; the receiver ignores the broadcast until
     * then.
     */
    protected boolean ready = false;

    /**
     * 启动一定时间
     */
    private void startDelayed(long delay) {
        // The Handler binds to the looper of the calling thread, here the main thread, so the
        // switch runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayElapsed();
            }
        }, delay);
    }

    /**
     * delay的时间过去了，启动登入的逻辑
     */
    private void onDelayElapsed() {
        showLoginFragment();
    }

    private void registerStartReceiver() {
        receiver = new StartReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivitro.startair.broadcast.start_service");
        registerReceiver(receiver, filter);
    }

    private void unregisterStartReceiver() {
        // Returns early when registration never ran, so onDestroy does not fail.
        if (receiver == null) {
            return;
        }
        unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        registerStartReceiver();

        // Sends an intent with home and menu key extras set to "on" for a receiver outside this
        // code.
        Intent intent = new Intent("com.android.service_settings");
        intent.putExtra("pda_key_home", "on");
        intent.putExtra("pda_key_menu", "on");
        sendBroadcast(intent);

        // The version fragment stays on screen until one of the delay paths calls
        // showLoginFragment.
        showVersionFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterStartReceiver();
    }

    /**
     * 等待完成初始化
     */
    protected void waitForInit() {
        // Schedules the switch only when start-up has already finished; otherwise the start
        // broadcast triggers it later.
        if (StartState.getInstance().initialized) {
            startDelayed(2000);
        }
    }

    private final class StartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"com.brivitro.startair.broadcast.start_service".equals(intent.getAction())) {
                return;
            }
            // A missing extra counts as 0 ms, which leads to the full 2000 ms wait.
            long costTime = intent.getLongExtra("extra_cost_time", 0);
            LogUtils.debugFormat("InitActivity", "APP初始化时间 = %d", costTime);
            // Pads start-up to 2000 ms in total: a cost of 500 ms gives a further 1500 ms delay.
            if (costTime < 2000 && ready) {
                startDelayed(2000 - costTime);
            }

            // When start-up took 2000 ms or more, the login fragment is shown at once with no
            // delay.
            if (costTime >= 2000 && ready) {
                onDelayElapsed();
            }
        }
    }


}
