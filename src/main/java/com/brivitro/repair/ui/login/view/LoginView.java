/*
 * Callbacks the login presenter uses to read credentials, toggle loading and report success.
 */
package com.brivitro.repair.ui.login.view;

import com.brivitro.repair.ui.base.listener.MessageListener;

/**
 * MVP  登录视图
 */

public interface LoginView extends MessageListener {
    void hideLoading();

    void showLoading();

    String getUserCode();

    String getPassword();

    void onLoginSucceeded(String msg);

}
