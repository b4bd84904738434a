package com.welnefen.recycler.quick;

import android.view.View;

import com.welnefen.recycler.holder.BaseViewHolder;

/**
 * Holder for the items of a SimpleQuickAdapter.
 *
 * @param <T> data
 * @param <K> owning adapter
 */
public abstract class SimpleViewHolder<T, K extends SimpleQuickAdapter> {

    private K adapter;
    private BaseViewHolder holder;

    /**
     * The first declared constructor must take the adapter alone, since SimpleQuickAdapter
     * instantiates subclasses reflectively with itself.
     */
    public SimpleViewHolder(K adapter) {
        this.adapter = adapter;
    }

    /**
     * Called for every created row. It replaces the previously held holder.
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

    public abstract int layoutId();

    public abstract void flushView(BaseViewHolder holder, T data);

}
