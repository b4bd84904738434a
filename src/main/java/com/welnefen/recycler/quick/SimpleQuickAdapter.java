/*
 * Single-layout adapter whose one SimpleViewHolder, built reflectively from the given class,
 * supplies the layout and binds each item. The base gets layout 0 because onCreateDefViewHolder
 * inflates the holder's layout itself.
 */
package com.welnefen.recycler.quick;

import android.view.View;
import android.view.ViewGroup;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.welnefen.recycler.holder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class SimpleQuickAdapter<T,K extends SimpleViewHolder> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected K holder;

    public SimpleQuickAdapter(Class<K> holderClass) {
        this(null,holderClass);
    }

    public SimpleQuickAdapter(List<T> data, Class<K> holderClass) {
        super(0, data);
        holder =createViewHolder(holderClass);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        holder.flushView(helper,item);
    }

    protected K createViewHolder(Class<K> clazz){
        K target = null;
        try {
            // newInstance passes this adapter as the only argument, so the first declared
            // constructor must take exactly that. Any failure is printed and null is returned.
            Constructor<?> con = clazz.getDeclaredConstructors()[0];
            con.setAccessible(true);
            target = (K)con.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    @Override
    protected  BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType){
        View view = getItemView(holder.layoutId(), parent);
        // The one shared holder object wraps each new view in turn and returns that fresh wrapper.
        holder.createHodler(view);
        return holder.getHolder();
    }

}
