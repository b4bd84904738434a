/*
 * Base PagerAdapter that keeps a list of items and, for each page the pager creates, builds a
 * holder by reflection from the given holder class. instantiateItem inflates the holder's layout,
 * binds the view and the item, and stores the holder by position until destroyItem drops it. add,
 * addAll and clear notify the pager, while the only* variants change the list silently and leave
 * notifyDataSetChanged to the caller. getItemPosition returns POSITION_NONE in both branches, so
 * each notify makes the pager rebuild every page.
 */
package com.welnefen.recycler.quick;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SupportViewPagerAdapter<T,H extends SupportViewPagerHolder> extends PagerAdapter {
    private static final String TAG = "ViewPagerAdapter";

    private List<T> mDatas = new ArrayList<>();
    private int mChildCount;
    /**
     * Keyed by page position and holds only instantiated pages, so getViewHolder returns null for
     * any other position.
     */
    private Map<Integer,H> mHolders = new HashMap<>();

    private Class<H> mHolderClass;

    public SupportViewPagerAdapter(Class<H> holder) {
        this.mHolderClass = holder;
    }

    public void add(T data){
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addAll(List<T> datas){
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    protected H createViewHolder(Class<H> holder){
        Constructor holderConstructor;
        H target;
        try {
            // Takes the first declared constructor and passes this adapter as its only argument,
            // so holder subclasses need one constructor that takes the adapter. setAccessible lets
            // that constructor be non-public.
            holderConstructor = holder.getDeclaredConstructors()[0];
            holderConstructor.setAccessible(true);
            target = (H) holderConstructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return target;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d(TAG, "destroyItem:" + position);
        mHolders.remove(position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position){
        return mDatas.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0){
            mChildCount--;
            return POSITION_NONE;
        }
        return POSITION_NONE;
    }

    public H getViewHolder(int position){
        return mHolders.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(TAG, "instantiateItem:" + position);

        H holder = createViewHolder(mHolderClass);

        // The layout id comes from the holder before any binding. The view is inflated with
        // attachToRoot false and is added to the container only after bindView and bindData.
        View view = LayoutInflater.from(container.getContext()).inflate(holder.getContentResId(),
                container,
                false
        );

        holder.bindView(position,view);

        holder.bindData(position,getItem(position));

        mHolders.put(position,holder);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // matches each page to its view.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    public void onlyAdd(T data){
        mDatas.add(data);
    }

    public void onlyAddAll(List<T> datas){
        mDatas.addAll(datas);
    }

    public void onlyClear(){
        mDatas.clear();
    }

}
