package com.brivitro.base.activity.titlebar;

import android.view.View;

/**
 * Title bar operations an activity can drive without knowing the concrete view.
 */
public interface TitleBar {

    /**
     * 设置标题
     */
    void setTitle(CharSequence title);

    /**
     * 显示菜单按钮
     *
     * @param text     按钮文字
     * @param listener 点击事件
     */
    void showButton(CharSequence text, View.OnClickListener listener);
}
