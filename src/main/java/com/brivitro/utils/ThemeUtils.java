/*
 * Sets the status bar colour from a colour resource. It does nothing for a null activity or below
 * API 21, where Window.setStatusBarColor is unavailable.
 */
package com.brivitro.utils;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * 界面主题工具类
 */
public class ThemeUtils {

    /**
     * 状态栏使用给定的颜色资源
     */
    public static void applyTheme(FragmentActivity activity, int colorRes) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
