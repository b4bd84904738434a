/*
 * Hosts PdaScanFragment under a fixed title and lets that fragment claim hardware key events
 * before the activity's normal dispatch sees them.
 */
package com.brivitro.repair.ui.pda;

import android.os.Bundle;
import android.view.KeyEvent;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.repair.ui.base.ScanActivity;

public class PdaScanActivity extends ScanActivity {

    @Override
    public BaseFragment createFragment() {
        return BaseFragment.newInstance(this, PdaScanFragment.class, new Bundle());
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("维修确认");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The fragment answers 0 (report the key as unhandled), 1 (consumed) or anything else
        // (hand it to default dispatch); Enter on the input fields is answered this way.
        switch (getCurrentFragment().handleKeyEvent(event)) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
