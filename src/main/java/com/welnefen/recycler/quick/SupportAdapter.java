/*
 * ListView adapter over a list that creates one SupportViewHolder per inflated row, reflectively,
 * from the class given to the constructor. For a new row, getView inflates the holder's content
 * layout, lets bindView set the row up and stores the holder as the row's tag. A recycled row gets
 * its holder back from the tag, and bindData runs on every call. Changes to the list notify the
 * view, except onlyClear and onlyUpdate, which leave notification to the caller.
 */
package com.welnefen.recycler.quick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base Adapter
 *
 * @param <T> data type
 */
public abstract class SupportAdapter<T, H extends SupportViewHolder> extends BaseAdapter {

    protected String TAG = getClass().getSimpleName();

    /**
     * Held around the list change in the collection, varargs and indexed addAll, in insert and in
     * sort; notification runs outside the lock.
     */
    private final Object mLock = new Object();
    protected Context context;
    protected List<T> datas = new ArrayList<>();
    private Class<H> mHolderClass;

    public SupportAdapter(Context context, Class<H> mHolderClass) {
        this.context = context;
        this.mHolderClass = mHolderClass;
    }

    public void add(T object) {
        datas.add(object);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // A null list is ignored and no notification is sent.
        if (list == null) {
            return;
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        synchronized (mLock) {
            datas.addAll(collection);
        }

        notifyDataSetChanged();
    }

    public void addAll(T... items) {
        synchronized (mLock) {
            Collections.addAll(datas, items);
        }
        notifyDataSetChanged();
    }

    public void addAll(int index, Collection<? extends T> collection) {
        synchronized (mLock) {
            datas.addAll(index, collection);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    protected H createViewHolder(Class<H> clazz) {
        H target = null;
        try {
            // newInstance passes this adapter as the sole argument, so the first declared
            // constructor must accept exactly that. Failures are printed and give null.
            Constructor<?> con = clazz.getDeclaredConstructors()[0];
            con.setAccessible(true);
            target = (H) con.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public List<T> getData() {
        // Returns the live list, so changes made through it are not followed by a notification.
        return datas;
    }

    @Override
    public T getItem(int position) {
        T t;
        try {
            t = datas.get(position);
        } catch (IndexOutOfBoundsException e) {
            // Any out-of-range position, such as 5 with 3 items, gives null, and getView then
            // passes that null to bindData.
            t = null;
        }
        return t;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when earlier items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H vH;
        if (convertView == null) {
            vH = createViewHolder(mHolderClass);
            convertView = LayoutInflater.from(context).inflate(vH.getContentResId(), parent, false);
            vH.bindView(position, convertView);
            convertView.setTag(vH);
        } else {
            // Recycled rows must carry the holder tag that was set when they were inflated.
            vH = (H) convertView.getTag();
        }
        vH.bindData(position, convertView, getItem(position));
        return convertView;
    }

    public void insert(int index, T item) {
        synchronized (mLock) {
            datas.add(index, item);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void onlyClear() {
        datas.clear();
    }

    public void onlyUpdate(int position, T item) {
        datas.set(position, item);
    }

    public void remove(int index) {
        datas.remove(index);
        notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        synchronized (mLock) {
            Collections.sort(datas, comparator);
        }
        notifyDataSetChanged();
    }

    public void update(int index, T t) {
        datas.set(index, t);
        notifyDataSetChanged();
    }

}
