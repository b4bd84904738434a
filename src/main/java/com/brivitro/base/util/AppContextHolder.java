/*
 * Eagerly created singleton that keeps the Application passed to init and hands it out as a
 * Context. getContext returns null until init has run.
 */
package com.brivitro.base.util;

import android.app.Application;
import android.content.Context;

/**
 * 持有 Application 的上下文，供无法取得 Context 的地方使用
 */
public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    private Application application;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }
}
