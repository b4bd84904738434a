/*
 * Hosts whole-screen fragments and swaps them into android.R.id.content. It handles the Back key
 * itself and registers each instance with the activity stack manager for its lifetime. Subclasses
 * call showVersionFragment first and showLoginFragment later, and each call replaces the fragment
 * shown before.
 */
package com.brivitro.repair.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.repair.start.StartState;
import com.brivitro.utils.ActivityStackManager;

/**
 * 底层Activity，控制fragment的即可
 */
public class FrameActivity extends FragmentActivity {
    /**
     * Read only in onBackPressed, where true makes Back do nothing; nothing shown here sets it.
     */
    private boolean locked = false;

    private VersionFragment fragment;

    // 显示版本Fragment一段时间
    protected void showVersionFragment() {
        // Kept in a field so the version fragment stays reachable after it is replaced.
        fragment = BaseFragment.newInstance(this, VersionFragment.class, new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        transaction.addToBackStack(null);
        // A plain commit throws if it runs after the activity has saved its state.
        transaction.commit();
    }

    // 显示登入Fragment
    protected void showLoginFragment() {
        // 显示登入的Fragment
        LoginFragment loginFragment = BaseFragment.newInstance(this, LoginFragment.class, new Bundle());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(android.R.id.content, loginFragment);
        ft.addToBackStack(null);
        // This transaction can run from a delayed callback after the activity has saved its state,
        // which commitAllowingStateLoss tolerates where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back never pops the fragment back stack, because super is not called; it either finishes
        // the whole activity or does nothing.
        if (!locked) {
            // Marks the shared start state as ready before the activity closes.
            StartState.getInstance().ready = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lollipop added finishAfterTransition, so it is used from API 21 on and older
                // devices fall back to finish.
                finishAfterTransition();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the stack holds this activity only while it
        // exists.
        ActivityStackManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

}
