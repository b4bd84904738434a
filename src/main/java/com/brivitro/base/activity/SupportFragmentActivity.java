/*
 * Activity that hosts the single fragment from createFragment in the container layout and lets
 * that fragment decide whether a back press may close the activity.
 */
package com.brivitro.base.activity;

import android.support.v4.app.FragmentTransaction;

import com.brivitro.base.R;
import com.brivitro.base.activity.titlebar.TitleBarActivity;
import com.brivitro.base.fragment.BaseFragment;

public abstract class SupportFragmentActivity extends TitleBarActivity {

    private BaseFragment currentFragment;

    public abstract BaseFragment createFragment();

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    protected void switchFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (currentFragment == null) {
            super.onBackPressed();
        } else {
            // When canHandleBack returns false, the press is swallowed. switchFragment does not
            // update currentFragment, so the fragment from createFragment keeps deciding.
            if (currentFragment.canHandleBack()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_support_container;
    }

    @Override
    protected void initView() {
        super.initView();

        // This runs after setupContent has set the container layout, so R.id.container exists when
        // the replace is committed.
        currentFragment = createFragment();
        switchFragment(currentFragment);
    }


}
