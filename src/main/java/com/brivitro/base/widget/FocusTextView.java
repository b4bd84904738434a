/*
 * A TextView that always reports itself as focused, whatever its real focus state.
 */
package com.brivitro.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终视为获得焦点的TextView
 */
public class FocusTextView extends TextView {
    public FocusTextView(Context context) {
        super(context);
    }

    public FocusTextView(Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusTextView(Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true lets TextView behaviour that depends on focus, such as marquee scrolling, run
     * without the view holding focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
