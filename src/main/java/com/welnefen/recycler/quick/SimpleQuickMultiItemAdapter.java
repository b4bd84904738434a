/*
 * Multi-layout adapter that maps each item type to a SimpleMultiItemViewHolder. The constructor
 * calls getHolderClass, where a subclass registers holder classes through addHolderClass. Each
 * class is instantiated reflectively and stored under a view type equal to its registration index.
 * Items must report that index from getItemType. onCreateDefViewHolder inflates the matching
 * holder's layout, and convert finds the holder again from the view type kept in the
 * MultiItemViewHolder and calls flushView.
 */
package com.welnefen.recycler.quick;

import android.util.Log;
import android.view.ViewGroup;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.welnefen.recycler.entity.MultiItemEntity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多布局
 */
public abstract class SimpleQuickMultiItemAdapter<T extends MultiItemEntity> extends  BaseQuickAdapter<T, MultiItemViewHolder>{

    public SimpleQuickMultiItemAdapter() {
        this(null);
    }

    public static final int TYPE_NOT_FOUND = -404;
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private Map<Integer, SimpleMultiItemViewHolder> multiTypeViewHolders;

    private List<Class<? extends SimpleMultiItemViewHolder>> holderClasses;

    public SimpleQuickMultiItemAdapter(List<T> data) {
        super(0, data);
        // Runs inside this constructor, before subclass field initializers run, so the
        // registrations cannot rely on subclass fields. At least one class must be registered,
        // because holderClasses is created only by addHolderClass and is read right after this
        // call.
        getHolderClass();
        Log.d("123","onCreateDefViewHolder --> holderClasses:"+holderClasses.size());
        // view types are the registration order of the holder classes
        int index =0;
        for (Class<? extends SimpleMultiItemViewHolder> clazz : holderClasses) {
            // With classes A and then B registered, A gets type 0 and B gets type 1. A class that
            // fails to instantiate leaves its type unmapped but still uses up its index.
            addItemType(index, instanceViewHodler(clazz));
            index+=1;
        }
    }

    protected abstract void getHolderClass();

    private SimpleMultiItemViewHolder instanceViewHodler(Class<? extends SimpleMultiItemViewHolder> clazz) {
        SimpleMultiItemViewHolder target = null;
        try {
            Constructor<?> con = clazz.getDeclaredConstructors()[0];
            con.setAccessible(true);
            target = (SimpleMultiItemViewHolder) con.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return target;
    }

    public void addHolderClass(Class<? extends SimpleMultiItemViewHolder> holderClass) {
        if (holderClasses == null) {
            holderClasses = new ArrayList<>();
        }
        holderClasses.add(holderClass);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        if (item != null) {
            Log.e("123", "type = " + item.getItemType() + "  position = " + position);
            return item.getItemType();
        }
        // Null items get -255, and no holder is ever registered under that type.
        return DEFAULT_VIEW_TYPE;
    }

    @Override
    protected MultiItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Log.d("123","onCreateDefViewHolder --> viewType:"+viewType);
        SimpleMultiItemViewHolder holder = multiTypeViewHolders.get(viewType);
        // The shared holder for this type wraps the newly inflated view together with its view
        // type, so convert can later map back to this holder.
        holder.createHodler(getItemView(holder.layoutId(), parent),viewType);
        return holder.getHolder();
    }

    private void addItemType(int type, SimpleMultiItemViewHolder holder) {
        if(null == holder) {
            return;
        }

        if (multiTypeViewHolders == null) {
            multiTypeViewHolders = new HashMap<>();
        }
        Log.d("123","addItemType --> viewType:"+type);
        multiTypeViewHolders.put(type, holder);
    }

    @Override
    protected void convert(MultiItemViewHolder holder, T data) {
        SimpleMultiItemViewHolder target = multiTypeViewHolders.get(holder.getViewType());
        if(null != target) {
            target.flushView(holder, data);
        }
    }

    @Override
    public void expandAll() {
        int count = mData.size() + getHeaderLayoutCount();
        // Visits positions from last to first and skips the headers. With 2 headers and 3 items,
        // count is 5 and i runs 4, 3, 2.
        for (int i = count - 1; i >= getHeaderLayoutCount(); i--) {
            expandAll(i, false, false);
        }
    }

}
