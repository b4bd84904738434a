/*
 * Adds optional presenter support to SupportActivity. Only classes annotated with MVP get an
 * EasyMVP bound in setupContent, and its presenter then receives onCreate, onResume, onPause and
 * onDestroy from the activity lifecycle. Without the annotation easyMvp stays null and every
 * forward is skipped.
 */
package com.brivitro.base.activity;

import android.os.Bundle;

import com.brivitro.mvp.annotations.MVP;
import com.brivitro.mvp.core.EasyMVP;
import com.brivitro.mvp.core.MvpView;

public abstract class MvpActivity extends SupportActivity implements MvpView {
    private EasyMVP easyMvp;
    private boolean mvpEnabled;

    protected boolean hasMvpAnnotation() {
        return this.getClass().getAnnotation(MVP.class) != null;
    }

    public EasyMVP createEasyMvp() {
        return new EasyMVP();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (easyMvp != null) {
            easyMvp.getBasePresenter().onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (easyMvp != null) {
            easyMvp.getBasePresenter().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (easyMvp != null) {
            easyMvp.getBasePresenter().onResume();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (easyMvp != null) {
            // This runs from SupportActivity.onCreate after initView, so the presenter's onCreate
            // sees a bound view whose layout is already built.
            easyMvp.getBasePresenter().onCreate();
        }
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        mvpEnabled = hasMvpAnnotation();
        if (mvpEnabled) {
            easyMvp = createEasyMvp();
            easyMvp.bind(this);
        }
    }
}
