/*
 * RelativeLayout that forces a square shape, using its measured width as the size for both
 * dimensions.
 */
package com.brivitro.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 正方形布局容器，会按当前宽度作为高度
 */
public class SquareLayout
        extends RelativeLayout
{
    public SquareLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareLayout(Context context)
    {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);

        // The exact width spec is passed as both width and height, so a 300 px wide layout and its
        // children measure at 300 by 300 whatever height was offered.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
