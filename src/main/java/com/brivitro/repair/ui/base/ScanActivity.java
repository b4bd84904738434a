/*
 * Routes scanner results and the title-bar upload button of scan screens to the current fragment,
 * cast to ScanListFragment. Scanned codes are trimmed before being passed on. When no fragment is
 * present, both paths return without doing anything.
 */
package com.brivitro.repair.ui.base;

import android.view.View;
import android.view.WindowManager;

import com.brivitro.base.activity.SupportFragmentActivity;
import com.brivitro.base.util.LogUtils;

/**
 * Base for scan screens. The current fragment must be a ScanListFragment, or the casts below
 * throw ClassCastException.
 */
public abstract class ScanActivity extends SupportFragmentActivity {

    @Override
    protected void onScanResult(String code) {
        // The code is logged before the null check, so it is logged even when no fragment will
        // receive it.
        LogUtils.debugFormat(tag, "单号：%s", code);
        if (getCurrentFragment() == null)
            return;
        ScanListFragment fragment = (ScanListFragment) getCurrentFragment();
        fragment.submitScan(code.trim());
    }

    public void onUploadClicked() {
        if (getCurrentFragment() == null)
            return;
        ScanListFragment fragment = (ScanListFragment) getCurrentFragment();
        fragment.upload();
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().showButton("上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUploadClicked();
            }
        });
        // Pan mode shifts the window so a focused input stays visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
