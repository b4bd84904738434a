/*
 * Static helpers that turn Date values or epoch milliseconds into strings with fixed patterns, and
 * that parse or build date strings for comparisons. Every call creates its own SimpleDateFormat,
 * which uses the default time zone and locale. getDateBefore gives the yyyy-MM-dd HH:mm:ss cutoff
 * the table helpers use for age-based queries.
 */
package com.brivitro.db.manager.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /***
     * 两个日期是否相差30天及以上
     * @param startTime
     * @param endTime
     * @return
     * @throws Exception
     */
    public static Boolean DateCompare(String startTime, String endTime) throws Exception {
        // Both strings must be yyyy-MM-dd HH:mm:ss; a parse failure throws ParseException out of
        // the method.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = format.parse(startTime);
        Date d2 = format.parse(endTime);
        long diff;
        long days = 0;
        diff = d1.getTime() - d2.getTime();
        // Integer division drops the remainder and abs ignores order, so 29 days and 23 hours
        // apart gives 29 and false, while exactly 30 days gives true.
        days = diff / (1000 * 60 * 60 * 24);
        if (Math.abs(days) >= 30) {
            return true;
        }
        return false;
    }

    /**
     * Unlike formatDate and the other formatters without a null check, this returns null for a
     * null date.
     */
    public static String format(Date date, String pattern) {
        if (date == null)
            return null;
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String formatDateString(Long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String formatHM(Date date) {
        // The pattern has three dash-separated parts, so index 1 is HH:mm; a time of 14:05:09
        // gives 14:05.
        String[] format = new SimpleDateFormat("yyMMdd-HH:mm-ss").format(date).split("-");
        return format[1];
    }

    public static String formatHMS(Date date) {
        // With a single dash the split has two parts, and index 1 is HH:mm:ss.
        String[] format = new SimpleDateFormat("yyMMdd-HH:mm:ss").format(date).split("-");
        return format[1];
    }

    public static String formatMD(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("MM-dd").format(date);
    }

    public static String formatTime(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static String formatTimeString(Long millis) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(millis));
    }

    public static String formatYMD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatymd(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    public static String getDateAfter(int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // Calendar is lenient, so a day past the month's end rolls into the next month: on the
        // 30th of a 30-day month, day 5 gives the 5th of the next month, at the same time of day.
        now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
        return formatDate(now.getTime());
    }

    public static String getDateBefore(int needBackDay) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // Subtracting rolls back across month starts in the same way, and the current time of day
        // is kept, so the cutoff is exactly needBackDay days ago, down to the second.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - needBackDay);
        return formatDate(now.getTime());
    }

    /**
     * Only the yyyy-MM-dd part is compared, and equal dates or an unparseable one return false.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            return isBigger;
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }
}
