/*
 * Hosts the repair photo history screen on top of ScanActivity. It sets a fixed title, shows the
 * title bar button with empty text and no handler, and supplies RepairHistoryFragment with an
 * empty argument bundle.
 */
package com.brivitro.repair.ui.history.repair;

import android.os.Bundle;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.repair.ui.base.ScanActivity;

public class RepairHistoryActivity extends ScanActivity {
    @Override
    protected void initView() {
        super.initView();
        setTitle("维修拍照查询");
        getTitleBar().showButton("", null);
    }

    @Override
    public BaseFragment createFragment() {
        return BaseFragment.newInstance(this, RepairHistoryFragment.class, new Bundle());
    }
}
