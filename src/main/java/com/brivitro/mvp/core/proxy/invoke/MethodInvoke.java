/*
 * Base invocation strategy: invoke calls the method right away on the current thread. call is the
 * shared reflective step that the subclasses schedule on other threads.
 */
package com.brivitro.mvp.core.proxy.invoke;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 普通调用：在当前线程直接执行目标方法
 */
public class MethodInvoke {

    public Object invoke(Method method, Object target, Object[] args) {
        return call(method, target, args);
    }

    static Object call(Method method, Object target, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the target's own RuntimeException.
            // Checked exceptions and Errors arrive wrapped in a new RuntimeException.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
