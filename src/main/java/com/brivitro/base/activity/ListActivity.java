/*
 * Base screen that shows a list under a title bar: subclasses supply the adapter, and initView
 * attaches it and a layout manager to the ListGroup found in the shared list layout.
 */
package com.brivitro.base.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.brivitro.base.R;
import com.brivitro.base.activity.titlebar.TitleBarActivity;
import com.brivitro.base.widget.list.ListGroup;

public abstract class ListActivity<Adapter extends BaseQuickAdapter> extends TitleBarActivity {

    protected Adapter adapter;

    protected RecyclerView.LayoutManager layoutManager;

    protected ListGroup listGroup;

    protected Adapter getAdapter() {
        return adapter;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Defaults to a vertical linear list; override to use grids or other layouts.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract Adapter createAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_support_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter and layout manager are built before the view lookup, so createAdapter cannot
        // reach listGroup, which is still null on the first pass here.
        adapter = createAdapter();
        layoutManager = createLayoutManager();
        listGroup = findViewById(R.id.list);
        listGroup.setLayoutManager(getLayoutManager());
        listGroup.setAdapter(getAdapter());
    }
}
