/*
 * Picks a MethodInvoke strategy, by instance or by class, and runs the method through it.
 */
package com.brivitro.mvp.core.proxy.invoke;

import java.lang.reflect.Method;

public class InvokeFactory {

    public static Object invoke(Class<? extends MethodInvoke> invokeClass, Method method, Object target, Object[] args) {
        try {
            // Creating a strategy by class needs a no-argument constructor. AsyncInvoke and
            // HandlerInvoke have none, so they must be passed as instances.
            return invoke(invokeClass.newInstance(), method, target, args);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object invoke(MethodInvoke invoke, Method method, Object target, Object[] args) {
        return invoke.invoke(method, target, args);
    }
}
