/*
 * A scan screen whose content is a RepairScanFragment, created with an empty argument bundle.
 */
package com.brivitro.repair.ui.repair;

import android.os.Bundle;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.repair.ui.base.ScanActivity;

public class RepairScanActivity extends ScanActivity {
    @Override
    public BaseFragment createFragment() {
        return BaseFragment.newInstance(this, RepairScanFragment.class, new Bundle());
    }
}
