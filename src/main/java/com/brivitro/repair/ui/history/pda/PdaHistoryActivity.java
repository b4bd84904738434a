/*
 * Scan screen that hosts PdaHistoryFragment with an empty Bundle and is titled 维修确认查询. It calls
 * showButton with empty text and no listener after the parent has added its upload button.
 */
package com.brivitro.repair.ui.history.pda;

import android.os.Bundle;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.repair.ui.base.ScanActivity;

public class PdaHistoryActivity extends ScanActivity {

    @Override
    public BaseFragment createFragment() {
        return BaseFragment.newInstance(this, PdaHistoryFragment.class, new Bundle());
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("维修确认查询");
        getTitleBar().showButton("", null);
    }
}
