/*
 * Builds a dynamic proxy of an interface. Each call is forwarded on the calling thread to the
 * target's public method with the same name and parameter types.
 */
package com.brivitro.mvp.core.proxy;

import com.brivitro.mvp.core.proxy.invoke.InvokeFactory;
import com.brivitro.mvp.core.proxy.invoke.MethodInvoke;
import com.brivitro.mvp.core.proxy.utils.ProxyUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Usage: View 接口代理，直接调用目标对象的同名方法
 */
public class InvokeProxy implements ProxyInterface {

    @Override
    public <T> T proxy(final Object target, Class<T> interfaceClass) {
        return ProxyUtils.proxy(interfaceClass, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // The method is looked up on every call, by name and parameter types, so the
                // target need not implement the interface. A missing public method throws
                // NoSuchMethodException.
                Method targetMethod = target.getClass().getMethod(method.getName(), method.getParameterTypes());
                return InvokeFactory.invoke(MethodInvoke.class, targetMethod, target, args);
            }
        });
    }
}
