/*
 * Wraps a view object in a dynamic proxy of its view interface and forwards each call by name and
 * parameter types to the target's public method. Interface methods annotated with UseHandler are
 * dispatched through a HandlerInvoke that uses the owning presenter's Handler, and all others go
 * through MethodInvoke.
 */
package com.brivitro.mvp.core.proxy;

import com.brivitro.mvp.annotations.UseHandler;
import com.brivitro.mvp.core.AbstractPresenter;
import com.brivitro.mvp.core.proxy.invoke.HandlerInvoke;
import com.brivitro.mvp.core.proxy.invoke.InvokeFactory;
import com.brivitro.mvp.core.proxy.invoke.MethodInvoke;
import com.brivitro.mvp.core.proxy.utils.ProxyUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Usage: View 接口代理
 * <p>
 * 主要是将填入的方法，转化为 Handler 中。让方法尽量能在 UI 线程中执行
 */
public class ViewProxy implements ProxyInterface {
    private static final String TAG = "ViewProxy";

    /**
     * Kept only to reach the presenter's Handler, which is fetched anew on each UseHandler call.
     */
    private AbstractPresenter mPresenter;

    public ViewProxy(AbstractPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public <T> T proxy(final Object target, Class<T> interfaceClass) {
        return ProxyUtils.proxy(interfaceClass, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                // 将代理调用的方法转发到目标 View 对象的实现方法
                Method targetMethod = target.getClass().getMethod(method.getName(), method.getParameterTypes());

                return newInvoke(method, targetMethod, target, args);
            }
        });
    }

    private Object newInvoke(Method method, Method targetMethod, Object object, Object[] args) {
        // Like PresenterProxy, this reads the annotation from the interface method, so UseHandler
        // must be declared on the view interface.
        UseHandler useHandler = method.getAnnotation(UseHandler.class);
        if(useHandler == null){
            // 方法没有 @UseHandler 注解时，使用普通的调用
            return InvokeFactory.invoke(MethodInvoke.class,targetMethod, object, args);
        }
        // 使用  Handler 进行调用
        return InvokeFactory.invoke(new HandlerInvoke(mPresenter.getHandler()), targetMethod, object, args);

    }
}
