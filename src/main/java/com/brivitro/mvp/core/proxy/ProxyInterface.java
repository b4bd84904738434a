/*
 * Strategy for wrapping a target object in an implementation of the given interface.
 */
package com.brivitro.mvp.core.proxy;

public interface ProxyInterface {

    <T> T proxy(Object target, Class<T> interfaceClass);
}
