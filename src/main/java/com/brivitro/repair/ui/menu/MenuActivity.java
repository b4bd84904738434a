/*
 * Main screen hosting two tabs, the home menu and settings fragments, which a FragmentTabAdapter
 * switches into the container. initView builds the fragment list, wires the tab views and selects
 * the first tab. It then clears scan caches with the argument 15: repair cache rows through
 * deleteByDay, and PDA cache entries by deleting each cached file and then its rows.
 */
package com.brivitro.repair.ui.menu;

import android.support.v4.app.Fragment;
import android.view.View;

import com.brivitro.base.activity.SupportActivity;
import com.brivitro.base.tab.FragmentTabAdapter;
import com.brivitro.base.util.LogUtils;
import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.menu.fragment.MenuSettingFragment;
import com.brivitro.repair.ui.menu.tab1.HomeMenuFragment;
import com.brivitro.support.image.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MenuActivity extends SupportActivity {


    protected View tabHome;
    protected View tabSettings;
    /**
     * 界面跳转控制器
     */
    private FragmentTabAdapter tabController;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        super.initView();
        setBackPressEnabled(false);
        tabHome = findViewById(R.id.tabHome);
        tabSettings = findViewById(R.id.tabSettings);
        fragments.add(new HomeMenuFragment());
        fragments.add(new MenuSettingFragment());
        tabController = new FragmentTabAdapter(this, fragments, R.id.container);
        // Logs every tab position and returns false for all of them.
        tabController.setInterceptListener(new FragmentTabAdapter.OnTabInterceptListener() {
            @Override
            public boolean OnTabIntercept(int position) {
                LogUtils.error(tag, "OnTabIntercept = " + position);
                return false;
            }
        });
        // Tabs are added in the same order as the fragments list, home first.
        tabController.addTab(tabHome);
        tabController.addTab(tabSettings);
        tabController.setCurrentTab(0);
        DbOperateManager.getInstance().getRepairScanCacheOperate().deleteByDay(15);
        // Files are removed before the rows because the paths come from the row objects; a null or
        // empty list skips deletion entirely.
        List<PdaScanCache> deleteList = DbOperateManager.getInstance().getPdaScanCacheOperate().getListByDay(15);
        if (deleteList != null && deleteList.size() > 0) {
            for (PdaScanCache cache : deleteList) {
                FileUtils.deleteFilePath(cache.path);
            }
            DbOperateManager.getInstance().getPdaScanCacheOperate().deleteMultObject(deleteList, PdaScanCache.class);
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_menu;
    }
}
