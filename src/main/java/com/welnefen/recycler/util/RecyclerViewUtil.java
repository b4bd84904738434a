/*
 * Turns a RecyclerView's item change animations on or off. Any SimpleItemAnimator, including
 * DefaultItemAnimator, is toggled, while a null or other animator is left unchanged.
 */
package com.welnefen.recycler.util;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

public class RecyclerViewUtil {
    public static void  changeItemAnimation(RecyclerView recyclerView, boolean enable){
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(enable);
        } else if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(enable);
        }
    }
}
