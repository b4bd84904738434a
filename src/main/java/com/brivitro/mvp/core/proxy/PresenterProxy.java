/*
 * Wraps a presenter in a dynamic proxy of a given interface, so each call on the interface is
 * forwarded by name and parameter types to the matching public method of the target. Interface
 * methods annotated with UseAsync run through an AsyncInvoke on a single-thread executor held by
 * this proxy, and all others run through MethodInvoke.
 */
package com.brivitro.mvp.core.proxy;

import android.util.Log;

import com.brivitro.mvp.annotations.UseAsync;
import com.brivitro.mvp.core.proxy.invoke.AsyncInvoke;
import com.brivitro.mvp.core.proxy.invoke.InvokeFactory;
import com.brivitro.mvp.core.proxy.invoke.MethodInvoke;
import com.brivitro.mvp.core.proxy.utils.ProxyUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: presenter 的代理
 */
public class PresenterProxy implements ProxyInterface {
    private static final String TAG = "PresenterProxy";

    /**
     * One executor per PresenterProxy instance, so async calls made through it run one at a time,
     * in the order they were submitted.
     */
    private ExecutorService mExecutor;

    public PresenterProxy() {
        mExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public <T> T proxy(final Object target, Class<T> interfaceClass) {
        return ProxyUtils.proxy(interfaceClass, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                Log.d(TAG, "----invoke----");
                // 获取调用方式的方法及方法参数类型
                Log.d(TAG, "invoke method :" + method.getName() + "  class :" + method.getDeclaringClass().getName());
                // 将真实的代理调用方法转发到本地 Presenter 。最终方式调用实现方法

                Method targetMethod = target.getClass().getMethod(method.getName(), method.getParameterTypes());

                return newInvoke(method, targetMethod, target, args);
            }
        });
    }

    private Object newInvoke(Method method, Method targetMethod, Object object, Object[] args) {
        // The annotation is read from the interface method, not from the target's implementation,
        // so UseAsync takes effect only when it is placed on the interface declaration.
        UseAsync async = method.getAnnotation(UseAsync.class);

        if (async == null) {
            // 使用普通调用
            Log.d(TAG, "使用普通");

            return InvokeFactory.invoke(MethodInvoke.class, targetMethod, object, args);
        } else {
            // 使用异步线程池进行调用
            Log.d(TAG, "使用异步线程池");
            // A new AsyncInvoke is built for each call, but every one of them shares mExecutor.
            return InvokeFactory.invoke(new AsyncInvoke(mExecutor), targetMethod, object, args);
        }
    }

}
