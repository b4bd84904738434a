/*
 * STAND-IN: the Speedata navigation-key switches (vendor device SDK, not to be had here). It keeps
 * whether each key is enabled.
 */
package com.speedata.postest;

import android.content.Context;

public class PosC {
    private static boolean home = true;
    private static boolean back = true;
    private static boolean recent = true;
    private static boolean menu = true;

    public static void home(boolean enable, Context context) {
        home = enable;
    }

    public static void back(boolean enable, Context context) {
        back = enable;
    }

    public static void recent(boolean enable, Context context) {
        recent = enable;
    }

    public static void upmenu(boolean enable, Context context) {
        menu = enable;
    }
}
