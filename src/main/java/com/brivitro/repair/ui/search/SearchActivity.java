/*
 * Hosts the repair-number search screen. It builds a RepairSearchFragment with this activity's
 * intent extras and supplies no title bar view, so the search layout provides its own close
 * control.
 */
package com.brivitro.repair.ui.search;

import android.view.View;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.repair.ui.base.ScanActivity;
import com.brivitro.repair.ui.search.repair.RepairSearchFragment;

/**
 * 在线报修,单号搜索
 */
public class SearchActivity extends ScanActivity {

    @Override
    public BaseFragment createFragment() {
        return BaseFragment.newInstance(this, RepairSearchFragment.class, getIntent().getExtras());
    }

    @Override
    protected View createTitleBarView() {
        return null;
    }
}
