/*
 * Posts the target method to the Handler's thread, so a method called from a worker thread runs on
 * the thread that services the Handler's looper.
 */
package com.brivitro.mvp.core.proxy.invoke;

import android.os.Handler;

import java.lang.reflect.Method;

/**
 * Handler 调用：投递到 Handler 所在线程（一般为 UI 线程）执行，调用方立即得到 null
 */
public class HandlerInvoke extends MethodInvoke {

    private final Handler mHandler;

    public HandlerInvoke(Handler handler) {
        mHandler = handler;
    }

    @Override
    public Object invoke(final Method method, final Object target, final Object[] args) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                call(method, target, args);
            }
        });
        // Returns null immediately. The call runs later, after earlier posts to the same Handler,
        // and its exceptions are raised on the Handler's thread.
        return null;
    }
}
