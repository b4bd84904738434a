/*
 * Switches fragments in one container when a registered tab view is clicked or a tab is chosen by
 * index. Tabs and fragments are paired by list position. A click maps the view to its position,
 * asks the optional intercept listener and updates tab selection. It then shows the chosen
 * fragment, adding it on first use, and hides all the others.
 */
package com.brivitro.base.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter implements View.OnClickListener {
    private int containerId;

    /**
     * Starts at 0, so before any selection getCurrentFragment returns the first fragment.
     */
    private int currentIndex;

    private List<Fragment> fragments;

    private List<View> tabViews = new ArrayList<>();

    private FragmentActivity activity;

    private OnTabInterceptListener interceptListener;

    private String tag = "FragmentTabAdapter";

    /**
     * @param activity     activity
     * @param fragments    需要管理的fragments
     * @param containerId  fragment的父容器
     */
    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId) {
        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
    }

    private int indexOfTab(View tab) {
        for (int i = 0; i < tabViews.size(); i++) {
            // Tabs are matched by view id, so two tabs that share an id both resolve to the first.
            if (tabViews.get(i).getId() == tab.getId())
                return i;
        }
        return -1;
    }

    private View getTab(int index) {
        // Only the upper bound is checked here; a negative index fails in List.get instead.
        if (index >= tabViews.size())
            throw new IllegalArgumentException("position " + index + " cannot find.");
        return tabViews.get(index);
    }

    private FragmentTransaction newTransaction(int index) {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    private void deselectAll() {
        for (int i = 0; i < tabViews.size(); i++)
            tabViews.get(i).setSelected(false);
    }

    private void updateFragments(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = newTransaction(index);
            // Each fragment gets its own transaction, committed with state loss allowed so that
            // switching after the activity has saved its state does not throw.
            if (index == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        currentIndex = index;
    }

    private void selectFragment(int index) {
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = newTransaction(index);
        // Lifecycle callbacks are called directly to mimic a pause of the old tab and a resume of
        // a target that is already added.
        getCurrentFragment().onPause(); // 暂停当前tab

        if (fragment.isAdded()) {
            fragment.onResume(); // 启动目标tab的onResume()
        } else {
            // On first use the fragment is added to the container; this transaction commits after
            // updateFragments has committed the show and hide calls.
            ft.add(containerId, fragment);
        }
        updateFragments(index);
        ft.commitAllowingStateLoss();
    }

    public void addTab(View tab) {
        tabViews.add(tab);
        tab.setOnClickListener(this);
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * TAB拦截器
     *
     * @param interceptListener 接口返回ture，则不切换页面，false切换页面
     */
    public void setInterceptListener(OnTabInterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    /**
     * 手动设置某个Tab被选中
     *
     * @param index 下标
     */
    public void setCurrentTab(int index) {
        // If the listener returns true, the switch is cancelled and the selection stays unchanged.
        if (interceptListener == null || !interceptListener.OnTabIntercept(index)) {
            deselectAll();
            getTab(index).setSelected(true);
            selectFragment(index);
        }
    }

    @Override
    public void onClick(View v) {
        Log.d(tag, "onClick");
        int index = indexOfTab(v);
        if (index >= 0) {
            Log.d(tag, "你点击的是:" + index);
            int curr = getCurrentIndex();
            // Selection is cleared before the intercept check, so a veto restores it on the tab
            // that was current.
            deselectAll();
            if (interceptListener != null && interceptListener.OnTabIntercept(index)) {
                v.setSelected(false);
                getTab(curr).setSelected(true);
                return;
            } else {
                v.setSelected(true);
                selectFragment(index);
            }
        }
    }

    public interface OnTabInterceptListener {

        boolean OnTabIntercept(int position);

    }
}
