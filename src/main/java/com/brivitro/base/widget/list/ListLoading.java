/*
 * A frame that fills itself with the list-loading layout when built and does nothing else; every
 * constructor ends in the three-argument one, so each path inflates it.
 */
package com.brivitro.base.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivitro.base.R;

public class ListLoading extends FrameLayout {

    public ListLoading(Context context) {
        this(context, null);
    }

    public ListLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_list_loading, this);
    }
}
