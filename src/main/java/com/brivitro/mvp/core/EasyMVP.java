package com.brivitro.mvp.core;

/**
 * Thin facade: every call goes to its own MvpCore, so one instance tracks one bound view and one
 * presenter.
 */
public class EasyMVP implements MvpInterface {

    private static final String TAG = "EasyMVP";

    private MvpCore mvpCore = new MvpCore();

    /**
     * 需要在 Activity 或 Fragment 中，设置当前 Activity 或 Fragment 代理接口的入口函数。
     */
    @Override
    public void bind(Object object) {
        mvpCore.bind(object);
    }

    @Override
    public void close() {
        // After close, getBasePresenter and getBaseView return null until bind is called again.
        mvpCore.close();
    }

    /**
     * 获取 Presenter 层方法表代理接口
     *
     * @param interfaceClass 接口类型
     * @return 对应接口实现
     */
    @Override
    public <Presenter extends MvpPresenter> Presenter getPresenter(Class<Presenter> interfaceClass) {
        // Returns a proxy over the current presenter, so a call made before bind or after close
        // has a null target.
        return mvpCore.getPresenter(interfaceClass);
    }

    /**
     * 获取 View 层方法表代理接口
     *
     * @param interfaceClass 接口类型
     * @return 对应接口实现
     */
    @Override
    public <View extends MvpView> View getView(Class<View> interfaceClass) {
        return mvpCore.getView(interfaceClass);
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
        return mvpCore.getBasePresenter();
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
        return mvpCore.getBaseView();
    }
}
