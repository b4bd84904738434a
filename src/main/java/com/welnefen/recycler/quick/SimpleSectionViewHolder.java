package com.welnefen.recycler.quick;

import android.view.View;

import com.welnefen.recycler.holder.BaseViewHolder;

/**
 * Holder for the items and section heads of a SimpleQuickSectionAdapter.
 *
 * @param <T> data
 * @param <K> owning adapter
 */
public abstract class SimpleSectionViewHolder<T, K extends SimpleQuickSectionAdapter> {

    private K adapter;
    private BaseViewHolder holder;

    public SimpleSectionViewHolder(K adapter) {
        this.adapter = adapter;
    }

    /**
     * Overwrites the previous BaseViewHolder, so getHolder returns only the latest one.
     */
    public void createHodler(View view) {
        holder = new BaseViewHolder(view);
    }

    public K getAdapter() {
        return adapter;
    }

    public BaseViewHolder getHolder() {
        return holder;
    }

    /**
     * Read each time the adapter creates a view holder: section heads use sectionLayoutId, items
     * use contentLayoutId.
     */
    public abstract int sectionLayoutId();
    public abstract int contentLayoutId();

    public abstract void flushHead(BaseViewHolder holder, T data);
    public abstract void flushView(BaseViewHolder holder, T data);
}
