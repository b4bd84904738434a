/*
 * Base class for one item type of SimpleQuickMultiItemAdapter. The adapter builds one instance per
 * registered class with itself as the argument, inflates layoutId, hands the view to createHodler
 * to wrap it with its view type, and calls flushView to bind data.
 */
package com.welnefen.recycler.quick;

import android.view.View;

import com.welnefen.recycler.entity.MultiItemEntity;

/**
 * Holder for one item type of a SimpleQuickMultiItemAdapter.
 *
 * @param <T> data
 * @param <K> owning adapter
 */
public abstract class SimpleMultiItemViewHolder<T extends MultiItemEntity, K extends SimpleQuickMultiItemAdapter> {

    private K adapter;
    /**
     * Replaced on each createHodler call, so it holds the newest wrapper; it is null before the
     * first call.
     */
    private MultiItemViewHolder holder;

    public SimpleMultiItemViewHolder(K adapter) {
        this.adapter = adapter;
    }

    public void createHodler(View view, int viewType) {
        holder = new MultiItemViewHolder(view,viewType);
    }

    public abstract void flushView(MultiItemViewHolder holder, T data);

    public K getAdapter() {
        return adapter;
    }

    public MultiItemViewHolder getHolder() {
        return holder;
    }

    public abstract int layoutId();

    public int getViewType() {
        return holder.getViewType();
    }

}
