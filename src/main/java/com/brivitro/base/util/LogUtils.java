/*
 * Thin wrappers over android.util.Log for debug and error output that one static switch can
 * silence; when silenced each returns 0 instead of Log's result.
 */
package com.brivitro.base.util;

import android.util.Log;

/**
 * 日志打印工具类
 */
public class LogUtils {

    private static boolean enabled = true;


    public static int debug(String tag, String msg) {
        if (!enabled) return 0;
        return Log.d(tag, msg);
    }

    /**
     * Formatting happens after the enabled check, so disabled calls skip String.format.
     */
    public static int debugFormat(String tag, String format, Object... args) {
        if (!enabled) return 0;
        return Log.d(tag, String.format(format, args));
    }

    public static int error(String tag, String msg) {
        if (!enabled) return 0;
        return Log.e(tag, msg);
    }

    public static int errorFormat(String tag, String format, Object... args) {
        if (!enabled) return 0;
        return Log.e(tag, String.format(format, args));
    }
}
