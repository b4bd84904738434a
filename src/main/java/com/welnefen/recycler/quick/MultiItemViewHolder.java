package com.welnefen.recycler.quick;

import android.view.View;

import com.welnefen.recycler.holder.BaseViewHolder;

/**
 * Row holder that remembers the view type it was created for.
 */
public class MultiItemViewHolder extends BaseViewHolder {

    private final int viewType;

    public MultiItemViewHolder(View view, int viewType) {
        super(view);
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
