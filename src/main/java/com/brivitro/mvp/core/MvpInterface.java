/*
 * Contract for a bind/close lifecycle plus lookups that return a presenter or view typed by the
 * interface class passed in.
 */
package com.brivitro.mvp.core;

public interface MvpInterface {

    void bind(Object object);

    void close();

    <Presenter extends MvpPresenter> Presenter getPresenter(Class<Presenter> interfaceClass);

    <View extends MvpView> View getView(Class<View> interfaceClass);

    MvpPresenter getBasePresenter();

    MvpView getBaseView();
}
