/*
 * Section adapter whose single SimpleSectionViewHolder, built reflectively with this adapter as
 * the argument, supplies both the content layout and the head layout. It binds items through
 * flushView and section heads through flushHead.
 */
package com.welnefen.recycler.quick;

import android.view.ViewGroup;

import com.welnefen.recycler.adapter.BaseSectionQuickAdapter;
import com.welnefen.recycler.entity.SectionEntity;
import com.welnefen.recycler.holder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class SimpleQuickSectionAdapter<T extends SectionEntity,K extends SimpleSectionViewHolder> extends BaseSectionQuickAdapter<T, BaseViewHolder> {

    protected K holder;

    public SimpleQuickSectionAdapter(Class<K> holderClass) {
        this(null,holderClass);
    }

    public SimpleQuickSectionAdapter(List<T> data, Class<K> holderClass) {
        super(0,0,data);
        holder =createViewHolder(holderClass);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        holder.flushView(helper,item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, T item) {
        holder.flushHead(helper,item);
    }

    protected K createViewHolder(Class<K> clazz){
        K target = null;
        try {
            Constructor<?> con = clazz.getDeclaredConstructors()[0];
            con.setAccessible(true);
            // The first declared constructor must take this adapter as its only argument. Failures
            // are printed and null is returned.
            target = (K)con.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    @Override
    protected  BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType){
        // The base was constructed with 0 for both layouts, so the holder's layouts are written
        // into the inherited fields here, just before the base implementation creates the holder.
        mLayoutResId =holder.contentLayoutId();
        mSectionHeadResId = holder.sectionLayoutId();
        return super.onCreateDefViewHolder(parent,viewType);
    }

}
