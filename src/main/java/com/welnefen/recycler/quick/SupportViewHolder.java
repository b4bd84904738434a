/*
 * Base class for SupportAdapter rows, built with the adapter as its sole argument. getContentResId
 * names the row layout, bindView runs once per inflated row, and bindData runs on every getView.
 */
package com.welnefen.recycler.quick;

import android.view.View;

public abstract class SupportViewHolder<T, Adapter extends SupportAdapter> {
    private Adapter mAdapter;


    public SupportViewHolder(Adapter adapter) {
        this.mAdapter = adapter;
    }


    abstract public void bindView(int position, View convertView);

    abstract public void bindData(int position, View convertView, T data);

    abstract public int getContentResId();

    public Adapter getAdapter() {
        return mAdapter;
    }
}
