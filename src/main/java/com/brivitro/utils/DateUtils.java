/*
 * Each call creates its own SimpleDateFormat, because instances of that class must not be shared
 * across threads. Day strings from formatDate are the keys cache rows are stored and queried by.
 */
package com.brivitro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类：缓存按天（yyyy-MM-dd）存取，服务器时间为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 服务器时间转为毫秒，无法解析时为 0
     */
    public static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
