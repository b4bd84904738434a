package com.brivitro.mvp.core;

/**
 * Presenter 层接口，生命周期随绑定的 Activity 或 Fragment
 */
public interface MvpPresenter<V extends MvpView> {

    void setView(V view);

    void onCreate();

    void onPause();

    void onResume();

    void onDestroy();
}
