/*
 * Adds optional MVP wiring to BaseFragment: only classes annotated with MVP get an EasyMVP helper,
 * bound during injectDependencies. The bound presenter then follows the fragment, getting onResume
 * and onPause after the fragment's own and onDestroy before it.
 */
package com.brivitro.base.fragment;

import android.os.Bundle;
import android.util.Log;

import com.brivitro.mvp.annotations.MVP;
import com.brivitro.mvp.core.EasyMVP;
import com.brivitro.mvp.core.MvpView;

public abstract class BaseMvpFragment extends BaseFragment implements MvpView {


    private EasyMVP mvpHelper;
    private boolean mvpEnabled;

    protected boolean isMvpEnabled() {
        return getClass().getAnnotation(MVP.class) != null;
    }

    public EasyMVP createMvpHelper() {
        return new EasyMVP();
    }

    @Override
    public void onDestroy() {
        // Without the annotation mvpHelper stays null and every presenter call is skipped.
        if (mvpHelper != null) {
            mvpHelper.getBasePresenter().onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mvpHelper != null) {
            mvpHelper.getBasePresenter().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mvpHelper != null) {
            mvpHelper.getBasePresenter().onResume();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        if (mvpHelper != null) {
            // initData runs after initView, so the presenter's onCreate sees the views already set
            // up.
            mvpHelper.getBasePresenter().onCreate();
        }
    }

    @Override
    protected void injectDependencies(Bundle savedInstance) {
        super.injectDependencies(savedInstance);

        mvpEnabled = isMvpEnabled();
        Log.d(logTag, "MVP enable: " + mvpEnabled);


        if (mvpEnabled) {
            Log.d(logTag, "初始化MVP");
            mvpHelper = createMvpHelper();
            mvpHelper.bind(this);
        }
    }
}
