/*
 * Base holder that SupportViewPagerAdapter builds with itself as the argument. It supplies a
 * layout id, then receives bindView and then bindData.
 */
package com.welnefen.recycler.quick;

import android.view.View;

public abstract class SupportViewPagerHolder<T,Adapter extends SupportViewPagerAdapter> {
    private Adapter mAdapter;

    public SupportViewPagerHolder(Adapter adapter) {
        this.mAdapter = adapter;
    }

    public Adapter getAdapter(){
        return mAdapter;
    }

    public abstract int getContentResId();

    public abstract void bindView(int position,View view);

    public abstract void bindData(int position,T item);
}
