package com.brivitro.base.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 各种跳转工具类
 */
public class IntentUtils {
    /**
     * Start a new activity from current activity
     * @param activity current activity
     * @param nextActivity next activity
     */
    public static void startActivity(Context activity, Class<?> nextActivity) {
        // Callers pass an Activity here, because no new-task flag is added for other contexts.
        activity.startActivity(new Intent(activity, nextActivity));
    }

    /**
     * Start a new activity from current activity with exactly parameters
     * @param context current context
     * @param nextActivity next activity
     */
    public static void startActivityWithExtras(Context context,
                                               Class<?> nextActivity,
                                               Bundle extras) {
        Intent intent = new Intent(context,
                nextActivity);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Start a new activity for result
     * @param fragment 当前的fragment
     * @param nextActivity 要跳转的界面
     * @param requestCode 识别码
     */
    public static void startActivityForResult(Fragment fragment, Class<?> nextActivity, int requestCode) {
        // Starting through the fragment sends the result to the fragment's onActivityResult with
        // this requestCode.
        fragment.startActivityForResult(
                new Intent(fragment.getContext(),
                        nextActivity),
                requestCode);
    }

    /**
     * Start a new activity from action
     * @param context Context
     * @param action Action
     */
    public static void startActivityByAction(Context context, String action) {
        // The system resolves the target from the action alone; with no matching activity,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(action);
        context.startActivity(intent);

    }
}
