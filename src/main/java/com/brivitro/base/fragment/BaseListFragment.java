/*
 * Fragment base for a screen built around a ListGroup with id list in its layout. initView creates
 * the adapter and layout manager through overridable factories and hands both to the list. The
 * other methods forward to listGroup, which is set in initView, so they work only after it has
 * run.
 */
package com.brivitro.base.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.brivitro.base.R;
import com.brivitro.base.widget.list.ListGroup;

import java.util.List;

/**
 * 带有列表的Fragment
 */
public abstract class BaseListFragment<Adapter extends BaseQuickAdapter> extends BaseMvpFragment{
    protected ListGroup listGroup;
    protected Adapter adapter;

    protected RecyclerView.LayoutManager layoutManager;

    protected abstract Adapter createAdapter();

    public void addItemDecoration(RecyclerView.ItemDecoration decoration){
        listGroup.addItemDecoration(decoration);
    }

    protected Adapter getAdapter(){
        return adapter;
    }

    public void setListData(List data){
        listGroup.setData(data);
    }

    protected RecyclerView.LayoutManager createLayoutManager(){
        // Linear and vertical by default; override for grids or other layouts.
        return new LinearLayoutManager(getContext());
    }

    public void setEmptyText(String text){
        listGroup.showError(text);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        adapter = createAdapter();
        layoutManager = createLayoutManager();

        listGroup = contentView.findViewById(R.id.list);
        // getAdapter is used here, so an override of it decides what the list receives.
        listGroup.setAdapter(getAdapter());
        listGroup.setLayoutManager(layoutManager);
    }
}
