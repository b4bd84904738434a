/*
 * Home tab listing the app's operations and queries as a grid. createLayoutManager builds a
 * 12-column grid whose span lookup asks the adapter for each position's view type. initView fills
 * the adapter with two section titles and three menu entries, each naming an icon and a target
 * activity, then turns off item animations on the list.
 */
package com.brivitro.repair.ui.menu.tab1;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.welnefen.recycler.util.RecyclerViewUtil;
import com.brivitro.base.fragment.BaseListFragment;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.history.pda.PdaHistoryActivity;
import com.brivitro.repair.ui.menu.tab1.item.HomeMenuItem;
import com.brivitro.repair.ui.menu.tab1.item.HomeTitleItem;
import com.brivitro.repair.ui.pda.PdaScanActivity;
import com.brivitro.repair.ui.repair.RepairScanActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuFragment extends BaseListFragment<HomeMenuAdapter> {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Twelve columns let an item take half a row (6) or a full row (12); for example two
        // adjacent items of view type 1 fill 6 + 6 = 12 and share a row, while an item of any
        // other type takes all 12 alone.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 12);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getAdapter().getItemViewType(position);
                Log.d(logTag, "Grid viewType：" + viewType);
                // 视图类型1和2占半行，其余占整行
                if (viewType == 1 || viewType == 2) {
                    return 6;
                }
                return 12;
            }
        });

        return manager;
    }

    @Override
    protected HomeMenuAdapter createAdapter() {
        return new HomeMenuAdapter();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Order matters: each title is followed by the entries of its section, and the grid lays
        // them out in this sequence.
        List<MultiItemEntity> data = new ArrayList<>();
        data.add(new HomeTitleItem("操作"));
        data.add(new HomeMenuItem("维修确认", R.drawable.icon_bill_confirm, PdaScanActivity.class));
        data.add(new HomeMenuItem("维修拍照", R.drawable.icon_photo_home, RepairScanActivity.class));
        data.add(new HomeTitleItem("查询"));
        data.add(new HomeMenuItem("维修确认查询", R.drawable.icon_bill_history, PdaHistoryActivity.class));


        getAdapter().addData(data);

        RecyclerViewUtil.changeItemAnimation(listGroup.getRecyclerView(), false);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

}
