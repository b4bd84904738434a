/*
 * Switches fragments inside one container when tab views are clicked. Each view passed to
 * addEventListener becomes a tab, and its registration order gives its index, which must match the
 * fragment at the same index. A click or showTab first asks the optional intercept listener. If
 * the listener does not intercept, the views' selected state is updated and switchTab adds the
 * target fragment if it is not yet added. switchTab then shows that fragment, hides all others and
 * records its index as currentTab.
 */
package com.welnefen.recycler.quick;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter implements View.OnClickListener {
    private OnTabInterceptListener mOnTabInterceptListener;
    private List<Fragment>  fragments;
    private FragmentActivity fragmentActivity;
    /**
     * Registration order defines the tab indexes, so it has to follow the order of the fragments
     * list.
     */
    private List<View>      views =new ArrayList<View>();

    private int fragmentContentId;
    /**
     * Starts at 0, so before any switch the first fragment counts as current.
     */
    private int   currentTab;
    private String TAG = "FragmentTabAdapter";

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId) {
        this.fragments = fragments;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
    }

    private int findPositionByView(View view) {
        for (int i = 0; i < views.size(); i++) {
            // Matches by view id, not by identity. With ids A, B and C registered, a view with id
            // B gives 1, and an unregistered id gives -1.
            if (views.get(i).getId() == view.getId())
                return i;
        }
        return -1;
    }

    private View findViewByPosition(int position) {
        if (position >= views.size()) return null;
        return views.get(position);
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        return fragmentActivity.getSupportFragmentManager().beginTransaction();
    }

    private void resetSelected(){
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(false);
        }
    }

    private void showFragment(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = this.fragments.get(i);
            // Each fragment gets its own transaction, committed in turn. Allowing state loss
            // avoids the exception a commit would throw after the activity state has been saved.
            FragmentTransaction ft = obtainFragmentTransaction(position);
            if (position == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        currentTab = position;
    }

    /**
     * 切换tab
     */
    private void switchTab(int position) {
        Fragment fragment = fragments.get(position);
        final FragmentTransaction ft = obtainFragmentTransaction(position);

        // The lifecycle callbacks are called directly, because hide and show alone do not trigger
        // onPause or onResume.
        getCurrentFragment().onPause(); // 暂停当前tab

        if (fragment.isAdded()) {
            fragment.onResume(); // 启动目标tab的onResume()
        } else {
            ft.add(fragmentContentId, fragment);
        }
        showFragment(position);
        ft.commitAllowingStateLoss();
    }

    public void addEventListener(View v) {
        views.add(v);
        v.setOnClickListener(this);
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onClick(View v) {
        int index = findPositionByView(v);
        if (index >= 0) {
            Log.d(TAG, "你点击的是:" + index);
            int last = getCurrentTab();
            // All tabs are deselected before the listener is asked, so an intercepted click has to
            // reselect the previous tab's view.
            resetSelected();
            boolean intercept = mOnTabInterceptListener != null ? mOnTabInterceptListener.OnTabIntercept(index) : false;
            if (intercept) {
                v.setSelected(false);
                View viewByPosition = findViewByPosition(last);
                viewByPosition.setSelected(true);
            } else {
                v.setSelected(true);
                switchTab(index);
            }
        }
    }

    public void setOnTabInterceptListener(OnTabInterceptListener onTabInterceptListener) {
        this.mOnTabInterceptListener = onTabInterceptListener;
    }

    public void showTab(int position) {
        boolean intercept = mOnTabInterceptListener != null ? mOnTabInterceptListener.OnTabIntercept(position) : false;
        // Unlike a click, an intercepted showTab leaves the selection untouched.
        if (!intercept) {
            resetSelected();
            View viewByPosition = findViewByPosition(position);
            viewByPosition.setSelected(true);
            switchTab(position);
        }
    }

    public interface OnTabInterceptListener{
         boolean OnTabIntercept(int index);
    }

}
