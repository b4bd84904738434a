/*
 * Declares, with no behaviour of its own, the callbacks a pager adapter provides: update start and
 * finish, item creation, destruction and primary selection, page count, view-to-object matching,
 * state saving and restoring, item position lookup and page width.
 */
package com.brivitro.base.widget;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter
{
    public abstract void startUpdate(ViewGroup container);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

    public abstract void finishUpdate(ViewGroup container);

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Parcelable saveState();

    public abstract void restoreState(Parcelable state, ClassLoader loader);

    public abstract int getItemPosition(Object object);

    public abstract float getPageWidth(int position);

    /**
     * This is package-private, so only subclasses in com.brivitro.base.widget can implement it and
     * become concrete.
     */
    abstract void registerDataSetObserver(DataSetObserver observer);
}
