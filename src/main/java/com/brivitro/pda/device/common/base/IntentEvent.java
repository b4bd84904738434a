/*
 * Routes received broadcasts to per-action handlers through one BroadcastReceiver. Subclasses call
 * addHandler for each action, which fills both the action-to-handler map and the IntentFilter.
 * They then call registerReceiver to register that filter with the stored context, and onReceive
 * looks up the handler by the intent's action. setContext must come before registerReceiver and
 * close.
 */
package com.brivitro.pda.device.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

public abstract class IntentEvent {

    private Context mContext;
    private Map<String, Handler> mHandlerMap;
    private IntentFilter mAdapterIntentFilter;
    private android.os.Handler mReceiverHandler;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Actions with no entry in the map are ignored.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Handler handler = mHandlerMap.get(action);
            if (handler != null) {
                handler.onReceive(context, intent);
            }
        }
    };

    public final void abortBroadcast() {
        this.mBroadcastReceiver.abortBroadcast();
    }

    protected void addHandler(String intentAction, Handler intentHandler) {
        if (mAdapterIntentFilter == null) {
            this.mAdapterIntentFilter = new IntentFilter();
        }
        if (this.mHandlerMap == null) {
            this.mHandlerMap = new HashMap<>();
        }
        // Adding the same action again replaces its handler.
        this.mHandlerMap.put(intentAction, intentHandler);
        this.mAdapterIntentFilter.addAction(intentAction);
    }

    public void close() {
        if (this.mContext == null) {
            return;
        }
        this.mContext.unregisterReceiver(this.mBroadcastReceiver);
    }

    /**
     * The filter is fixed at registration, so actions added after this call never reach the
     * receiver.
     */
    protected void registerReceiver() {
        this.mContext.registerReceiver(
                this.mBroadcastReceiver,
                mAdapterIntentFilter,
                null,
                this.mReceiverHandler);
    }

    protected interface Handler {
        void onReceive(Context context, Intent intent);
    }
}
