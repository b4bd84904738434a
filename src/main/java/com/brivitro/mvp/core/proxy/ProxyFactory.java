/*
 * Turns a ProxyInterface, given as a class or an instance, into a proxy of target that implements
 * interfaceClass.
 */
package com.brivitro.mvp.core.proxy;

public class ProxyFactory {

    public static <T> T proxy(Class<? extends ProxyInterface> proxyClass, Object target, Class<T> interfaceClass) {
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the error is
            // rethrown unchecked as IllegalStateException.
            return proxy(proxyClass.newInstance(), target, interfaceClass);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T proxy(ProxyInterface proxy, Object target, Class<T> interfaceClass) {
        return proxy.proxy(target, interfaceClass);
    }
}
