package com.brivitro.base.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class InputMethodUtils {
    /**
     * Hide a keyboard
     * @param activity the activity
     */
    public static void hideKeyboard(Activity activity) {
        // The decor view serves only to supply the window token, so whichever view in the activity
        // holds focus loses the keyboard.
        hideKeyboardFromWindow(activity, activity.getWindow().getDecorView());
    }

    /**
     * Hide a keyboard from the window
     * @param activity the activity
     * @param window the view whose window the keyboard will be hidden from.
     */
    public static void hideKeyboardFromWindow(Activity activity, View window) {

        final InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Nothing happens when the input method service is unavailable.
        if (imm != null)
            imm.hideSoftInputFromWindow(window.getWindowToken(), 0);

    }
}
