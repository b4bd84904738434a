/*
 * Creates a java.lang.reflect.Proxy that implements exactly the one interface, using that
 * interface's class loader, and routes every call to handler.
 */
package com.brivitro.mvp.core.proxy.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ProxyUtils {

    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> interfaceClass, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[]{interfaceClass}, handler);
    }
}
