/*
 * Adds section heads to BaseQuickAdapter. Each item's isHeader picks the head view type, the head
 * layout and convertHead. Other items fall through to the base row, load-more and convert
 * handling. Head rows also get the base item-click listener, because the base attaches it to every
 * non-load-more holder.
 */
package com.welnefen.recycler.adapter;

import android.view.ViewGroup;

import com.welnefen.recycler.entity.SectionEntity;
import com.welnefen.recycler.holder.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter whose items marked isHeader are section heads: their own layout, filled by
 * convertHead.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Must differ from LOADING_VIEW and from 0, the plain-row type.
     */
    protected static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        // The base getItemViewType catches the load-more position first, so position here is
        // always a data index.
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return (K) new BaseViewHolder(getItemView(mSectionHeadResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // Head rows skip convert and load-more handling.
            convertHead(holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
