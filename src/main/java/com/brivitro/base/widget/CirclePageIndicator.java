/*
 * Page indicator for a ViewPager, laid out as a horizontal row holding either one dot image per
 * page or one text view showing position over total. setViewPager adds this view as a page change
 * listener and, through setIndicatorType, rebuilds the children via drawIndicators, which then
 * marks the current page with updateIndicator. After that, only page selection triggers updates.
 * The pager needs an adapter before setViewPager runs, since its count sizes the row.
 */
package com.brivitro.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.brivitro.base.R;

public class CirclePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * -1 means no page is marked yet, so the first update has no previous dot to reset.
     */
    private int currentPage = -1;

    /**
     * Pixel margin on both sides of each dot, so neighbouring dots sit 2 * spacing apart; with the
     * default 20 that is 40 px.
     */
    private int spacing;

    /**
     * Set by setIndicatorType so updateIndicator repaints even when position equals currentPage,
     * as after the children are rebuilt.
     */
    private boolean forceUpdate = false;

    private ViewPager viewPager;

    private IndicatorType indicatorType = IndicatorType.fromValue(0);


    public CirclePageIndicator(Context context) {
        super(context);
        // This constructor reads no attributes, so spacing stays 0 and the type stays CIRCLE.
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs,
                R.styleable.CirclePageIndicator, 0, 0);

        try {
            spacing = a.getDimensionPixelSize(R.styleable.CirclePageIndicator_indicator_spacing, 20);
            // A missing attribute falls back to the current type's value, CIRCLE's 0; a value such
            // as 5 maps to UNKNOWN.
            indicatorType = IndicatorType.fromValue(a.getInt(R.styleable.CirclePageIndicator_indicator_type, indicatorType.value));
        } catch (Exception e) {
        } finally {
            a.recycle();
        }

        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);

        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.START | Gravity.BOTTOM;

            setLayoutParams(params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {

        updateIndicator(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    public void setIndicatorType(IndicatorType indicatorType) {

        this.indicatorType = indicatorType;
        this.forceUpdate = true;

        if (viewPager != null) {
            drawIndicators(viewPager.getAdapter().getCount());
        }
    }

    public void setViewPager(ViewPager viewPager) {

        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);

        setIndicatorType(indicatorType);
    }

    // 重置
    private void clearIndicators() {
        this.removeAllViews();
    }

    private void drawIndicators(int pageCount) {

        clearIndicators();
        // With a zero or negative count the row is left empty and updateIndicator is not reached.
        if (pageCount <= 0) return;

        if (indicatorType == IndicatorType.CIRCLE) {
            for (int i = 0; i < pageCount; i++) {

                ImageView imgView = new ImageView(getContext());

                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.rightMargin = spacing;
                params.leftMargin = spacing;

                imgView.setImageResource(R.drawable.oval_indicator_unselected_gray);

                addView(imgView, params);
            }
        } else if (indicatorType == IndicatorType.FRACTION) {
            TextView txtIndicator = new TextView(getContext());
            // The page total is kept in the tag so updateIndicator can read it back without the
            // pager.
            txtIndicator.setTag(pageCount);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(txtIndicator, params);
        }

        // After a rebuild every dot is unselected, so the forced update marks the pager's current
        // item.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {

        try {
            // 强制刷新，或者索引改变
            // 强制刷新会在构造当前视图时候
            // 由于页码相同将不会刷新，所以加上
            // 强制刷新，页码为-1
            if (forceUpdate || currentPage != position) {

                forceUpdate = false;
                // The dot at currentPage is reset before the dot at position is selected; moving
                // from page 1 to 3 unselects child 1 and selects child 3.
                if (indicatorType == IndicatorType.CIRCLE) {

                    if (currentPage >= 0) {
                        ImageView prevImgView = (ImageView) getChildAt(currentPage);
                        prevImgView.setImageResource(R.drawable.oval_indicator_unselected_gray);
                    }

                    ImageView currentImgView = (ImageView) getChildAt(position);
                    currentImgView.setImageResource(R.drawable.oval_indicator_selected_gray);

                } else if (indicatorType == IndicatorType.FRACTION) {
                    TextView txtIndicator = (TextView) getChildAt(0);
                    final int total = (int) txtIndicator.getTag();

                    // Position is zero-based, so position 2 of 5 pages shows as 3/5.
                    txtIndicator.setText(String.format("%d/%d", position + 1, total));
                }

                currentPage = position;

            }
        } catch (Exception e) {
            // An exception is printed and skips the currentPage update, while forceUpdate stays
            // cleared.
            e.printStackTrace();
        }

    }

    public enum IndicatorType {
        // 0 为默认值，按顺序来
        CIRCLE(0),
        // 1 为序号样式
        FRACTION(1),
        // 未知状态为 -1
        UNKNOWN(-1);

        private int value;

        IndicatorType(int value) {
            this.value = value;
        }

        public static IndicatorType fromValue(int value) {
            // Anything besides 0 or 1 becomes UNKNOWN, for which no indicator is drawn.
            switch (value) {
                case 0: return CIRCLE;
                case 1: return FRACTION;
                default: return UNKNOWN;
            }
        }
    }
}
