/*
 * Runs the target method on the given executor instead of the caller's thread.
 */
package com.brivitro.mvp.core.proxy.invoke;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

/**
 * 异步调用：交给线程池执行，调用方立即得到 null
 */
public class AsyncInvoke extends MethodInvoke {

    private final ExecutorService mExecutor;

    public AsyncInvoke(ExecutorService executor) {
        mExecutor = executor;
    }

    @Override
    public Object invoke(final Method method, final Object target, final Object[] args) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                call(method, target, args);
            }
        });
        // The caller gets null at once, before the method has run. Any exception the method throws
        // is raised on the executor's thread, not to the caller.
        return null;
    }
}
