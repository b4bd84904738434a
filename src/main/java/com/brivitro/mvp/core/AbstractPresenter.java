/*
 * Base presenter that owns a Handler and keeps its view behind a proxy. The constructor records
 * the subclass's view type, and setView wraps the given view in a ViewProxy bound to this
 * presenter, so that view methods marked for Handler dispatch go through getHandler. Lifecycle
 * hooks and handleMessage are empty defaults for subclasses to override.
 */
package com.brivitro.mvp.core;

import android.os.Handler;
import android.os.Message;

import com.brivitro.mvp.core.proxy.ProxyFactory;
import com.brivitro.mvp.core.proxy.ViewProxy;

public abstract class AbstractPresenter<V extends MvpView> implements Handler.Callback, MvpPresenter<V> {

    private Handler mHandler;
    private Class<V> mViewClass;
    private V mView;

    public AbstractPresenter() {
        // Handler(Callback) binds to the constructing thread's Looper, so the presenter must be
        // created on a thread that has one; its messages come back to handleMessage.
        mHandler = new Handler(this);
        // This is the interface type setView builds the view proxy for.
        mViewClass = GenericsUtils.getSuperClassGenericsType(getClass(), 0);
    }

    private <T> T handlerProxy(Object target, Class<T> interfaceClass) {
        return ProxyFactory.proxy(new ViewProxy(this), target, interfaceClass);
    }

    public void onCreate() {

    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * 获取 Presenter 中的view单例
     */
    protected V getView() {
        return mView;
    }

    /**
     * 样板代码，用于设置 Presenter 中的view单例
     */
    public void setView(V view) {
        mView = handlerProxy(view, mViewClass);
    }
}
