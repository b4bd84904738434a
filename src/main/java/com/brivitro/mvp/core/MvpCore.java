package com.brivitro.mvp.core;

import android.app.Activity;
import android.app.Fragment;

import com.brivitro.mvp.annotations.MVP;
import com.brivitro.mvp.core.proxy.InvokeProxy;
import com.brivitro.mvp.core.proxy.PresenterProxy;
import com.brivitro.mvp.core.proxy.ProxyFactory;

public class MvpCore implements MvpInterface {

    /**
     * 执行当前代码的 Activity 或 Fragment
     */
    private MvpView mView;

    /**
     * 用户自定义的 Presenter 用于处理 Activity 或 Fragment 的功能
     */
    private MvpPresenter mPresenter = null;

    /**
     * 需要在 Activity 或 Fragment 中，设置当前 Activity 或 Fragment 代理接口的入口函数。
     */
    @Override
    public void bind(Object object) {

        // For a non-MvpView object, mView keeps its previous value, and findTarget then hands that
        // value to the presenter.
        if (object instanceof MvpView) {
            mView = (MvpView) object;
        }

        findTarget(object);
    }

    /**
     * 查找当前执行 Activity 或 Fragment 是否有 @MVP 注解
     * 如果存在，则实例化注解关联的 Presenter 类，以及绑定当前执行代码的 Activity 或 Fragment
     *
     * @param target 关联到具体视图对象的引用，一般为 Activity 或 Fragment
     */
    private void findTarget(Object target) {
        MVP mvp = target.getClass().getAnnotation(MVP.class);
        // Without @MVP, no presenter is created and mPresenter keeps whatever it held before.
        if(mvp == null)return;
        // Only an Activity, a framework Fragment or a support Fragment gets a presenter.
        if (!checkTarget(target)) {
            return;
        }
        try {
            // The presenter class needs a public no-argument constructor. If construction fails,
            // mPresenter keeps its old value. If setView fails, the new presenter stays assigned
            // without a view. Either failure is only printed.
            mPresenter = (MvpPresenter) mvp.value().getConstructor().newInstance();
            // mView must already be set, which is why bind assigns it before calling findTarget.
            mPresenter.setView(mView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkTarget(Object object) {
        return object instanceof Activity || object instanceof Fragment || object instanceof android.support.v4.app.Fragment;
    }

    @Override
    public void close() {
        mPresenter = null;
        mView = null;
    }

    /**
     * 获取 View 层方法表代理接口
     *
     * @param interfaceClass 接口类型
     * @return 对应接口实现
     */
    @Override
    public <View extends MvpView> View getView(Class<View> interfaceClass) {
        // The target is mView, which is null before bind and after close.
        return invokeProxy(mView, interfaceClass);
    }

    /**
     * 获取 Presenter 层方法表代理接口
     *
     * @param interfaceClass 接口类型
     * @return 对应接口实现
     */
    @Override
    public <Presenter extends MvpPresenter> Presenter getPresenter(Class<Presenter> interfaceClass) {
        return presenterProxy(mPresenter, interfaceClass);
    }

    /**
     * 获取 View 功能代理接口
     *
     * @param interfaceClass 接口类型
     * @return 对应接口实现
     */
    private <T> T invokeProxy(Object target, Class<T> interfaceClass) {
        return ProxyFactory.proxy(InvokeProxy.class, target, interfaceClass);
    }

    /**
     * 获取 Presenter 功能代理接口
     *
     * @param interfaceClass 接口类型
     * @return 对应接口实现
     */
    private <T> T presenterProxy(Object target, Class<T> interfaceClass) {
        return ProxyFactory.proxy(PresenterProxy.class, target, interfaceClass);
    }

    /**
     * 获取 Base Presenter 层方法表代理接口
     * <p>
     * 如该接口没有相关的实现方法，建议使用 getPresenter 进行接口定义
     * 使用该接口，可以进行定义一些针对于 Activity 或 Fragment 的功能函数
     *
     * @return BasePresenter 子类实现
     */
    @Override
    public MvpPresenter getBasePresenter() {
        // Returns the raw presenter, not a proxy, so @UseAsync has no effect on calls made through
        // it.
        return mPresenter;
    }

    /**
     * 获取 Base View 功能代理接口
     * <p>
     * 如该接口没有相关的实现方法，建议使用 getView 进行接口定义
     *
     * @return BaseView 子类实现
     */
    @Override
    public MvpView getBaseView() {
        return mView;
    }
}
