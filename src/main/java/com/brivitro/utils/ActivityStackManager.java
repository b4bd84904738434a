/*
 * Keeps one shared stack of activities that callers push and remove, and can finish every tracked
 * activity whose exact class differs from a given one.
 */
package com.brivitro.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 堆栈管理器
 */
public class ActivityStackManager {
    private static ActivityStackManager instance;
    private Stack<Activity> activityStack;

    private ActivityStackManager() {
        activityStack = new Stack<>();
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Classes are compared by identity, so a subclass of cls is finished too; finished activities
     * stay in the stack until removeActivity is called for them.
     */
    public void finishOthers(Class cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    /**
     * 从栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        if (null != activity) {
            activityStack.remove(activity);
        }
    }
}
