/*
 * Static helpers that turn millisecond timestamps and Dates into display strings and that compare
 * calendar days, weeks and ages. All of them work in the default time zone through Calendar and
 * SimpleDateFormat, and every method builds its own formatter, so no formatter state is shared
 * between calls. The two relative-label methods, getZoneTime and getRecentTime, find local
 * midnight today and step back 24 hours twice to mark today, yesterday and the day before.
 * getRecentTime then falls back on isSameWeekDates with getWeekOfDate, and, when asked, on
 * getTodayTimeBucket. Parsing goes through toTimeStamp, which reports failure as 0.
 */
package com.brivitro.pda.device.api.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 *      DateUtils.java
 *      工具类
 * </pre>
 *
 */
public class DateUtils {

    /**
     * 获取当天时间段：凌晨、上午、下午、晚上
     *
     * @param timeStamp
     * @return
     */
    public static String getTodayTimeBucket(Date timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timeStamp);
        // K is the 0–11 hour and h is the 1–12 hour, so 00:30 prints as "凌晨 00:30", while 12:30
        // prints as "下午 12:30" and 14:05 as "下午 02:05".
        SimpleDateFormat amFormat = new SimpleDateFormat("KK:mm",
                Locale.getDefault());
        SimpleDateFormat pmFormat = new SimpleDateFormat("hh:mm", Locale
                .getDefault());
        // HOUR_OF_DAY is 0–23, so exactly one branch matches; the empty return is reached only
        // outside that range.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 5) {
            return "凌晨 " + amFormat.format(timeStamp);
        } else if (hour >= 5 && hour < 12) {
            return "上午 " + amFormat.format(timeStamp);
        } else if (hour >= 12 && hour < 18) {
            return "下午 " + pmFormat.format(timeStamp);
        } else if (hour >= 18 && hour < 24) {
            return "晚上 " + pmFormat.format(timeStamp);
        }
        return "";
    }

    /**
     * 获取日期是星期几
     *
     * @param date
     * @return 星期几
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 indexes the array,
        // so Wednesday (4) gives index 3, 星期三.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    /**
     * 获取日期的时间分类，精确到天
     *
     * <pre>
     *     今天 昨天 前天 今年：月日 往年：年月日
     * </pre>
     *
     * @param date
     * @return
     */
    public static String getZoneTime(long date) {
        Date time = new Date(date);
        Date nowDate = new Date();
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance starts at the current instant; zeroing the time fields leaves local
        // midnight of today.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date today = calendar.getTime();
        // 1000 * 60 * 60 * 24 is 86,400,000, which fits in an int, so the product does not
        // overflow before it is widened to long in the subtraction.
        Date yesterday = new Date(today.getTime() - 1000 * 60 * 60 * 24);
        Date beforeYesterday = new Date(yesterday.getTime() - 1000 * 60 * 60 * 24);
        String result = "";
        // Ranges are checked newest first: at or after today's midnight is 今天, which includes
        // future timestamps; [yesterday, today) is 昨天; [beforeYesterday, yesterday) is 前天.
        if (!time.before(today)) { // today
            result = "今天";
        } else if (!time.before(yesterday)) { // yesterday
            result = "昨天";
        } else if (!time.before(beforeYesterday)) { // beforeYesterday
            result = "前天";
        } else if (time.getYear() == nowDate.getYear()) {
            result = new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(time);
        } else {
            result = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(time);
        }
        // Every label, including 今天, gets the 24-hour time appended, giving for example "昨天
        // 09:05".
        result += " " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
        return result;
    }

    /**
     * 判断二个时间是否在同一个周
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameWeekDates(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        // A value of 1 means date1 lies in the year after date2, and -1 means the reverse.
        int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        if (0 == subYear) {
            // WEEK_OF_YEAR follows the default locale's first day of week and minimal-days rule,
            // so a late-December day can report week 1 of the next year, which is what lets the
            // cross-year branches match.
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                    .get(Calendar.WEEK_OF_YEAR))
                return true;
        } else if (1 == subYear && 11 == cal2.get(Calendar.MONTH)) {
            // 如果12月的最后一周横跨来年第一周的话则最后一周即算做来年的第一周
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                    .get(Calendar.WEEK_OF_YEAR))
                return true;
        } else if (-1 == subYear && 11 == cal1.get(Calendar.MONTH)) {
            // Mirror of the branch above, for date1 in the December before date2's year.
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                    .get(Calendar.WEEK_OF_YEAR))
                return true;
        }
        // Years more than one apart, or one apart with the earlier date outside December, never
        // count as the same week.
        return false;
    }


    /**
     * 判断是否是今天
     *
     * @param timeStamp
     * @return
     */
    public static boolean isToday(long timeStamp) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timeStamp);
        // Compares the year, month and day fields in the default zone, so any instant on today's
        // local date, earlier or later than now, returns true.
        int subYear = now.get(Calendar.YEAR) - target.get(Calendar.YEAR);
        int subMonth = now.get(Calendar.MONTH) - target.get(Calendar.MONTH);
        int subDay = now.get(Calendar.DAY_OF_MONTH)
                - target.get(Calendar.DAY_OF_MONTH);
        if (0 == subYear && 0 == subMonth && 0 == subDay) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是昨天
     *
     * @param timeStamp
     * @return
     */
    public static boolean isYesterday(long timeStamp) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timeStamp);
        // Compares with the day before today, so the last day of the previous month or year
        // counts.
        now.add(Calendar.DAY_OF_MONTH, -1);
        int subYear = now.get(Calendar.YEAR) - target.get(Calendar.YEAR);
        int subMonth = now.get(Calendar.MONTH) - target.get(Calendar.MONTH);
        int subDay = now.get(Calendar.DAY_OF_MONTH)
                - target.get(Calendar.DAY_OF_MONTH);
        if (0 == subYear && 0 == subMonth && 0 == subDay) {
            return true;
        }
        return false;
    }

    /**
     * 获取yyyyMMdd格式时间*
     *
     * @return
     */
    public static String getYmd(long millis) {
        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
                Locale.CHINESE);
        return format.format(date);
    }

    /*****
     * 获取特殊格式日期：1970/01/01
     * **************
     * @param millis
     * @return
     */
    public static String getSpecYmd(long millis) {

        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd",
                Locale.CHINESE);

        return format.format(date);
    }

    /*****
     * 获取特殊格式日期：1970-01-01 00:00:00
     * **************
     * @param millis
     * @return
     */
    public static String getSpecYmdHms(long millis) {

        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINESE);
        return format.format(date);
    }


    /*****
     * 获取特殊格式日期：1970-01
     * **************
     * @param millis
     * @return
     */
    public static String getSpecYm(long millis) {

        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM",
                Locale.CHINESE);
        return format.format(date);
    }


    /*****
     * 获取特殊格式日期：20:30
     * **************
     * @param millis
     * @return
     */
    public static String getSpecHm(long millis) {

        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm",
                Locale.CHINESE);
        return format.format(date);
    }


    /*****
     * 获取特殊格式日期：20:30:30
     * **************
     * @param millis
     * @return
     */
    public static String getSpecHms(long millis) {

        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss",
                Locale.CHINESE);
        return format.format(date);
    }

    /**
     * 通过毫秒，转时间
     *
     * @param millis
     * @return
     */
    public static String getAudioTime(long millis) {
        // Under a minute, only seconds are printed. Past that, minutes and seconds are printed
        // without zero padding: 125,000 ms gives 125 seconds, printed as 2 minutes and 5 seconds.
        long totalSeconds = DateUtils.getSecondsByMilliseconds(millis);
        if (totalSeconds < 60) {
            return String.format("%d\"", totalSeconds);
        }
        long ss = totalSeconds;
        long mm = ss / 60;
        ss = ss % 60;
        return String.format("%d'%d\"", mm, ss);
    }

    public static long getSecondsByMilliseconds(long ms) {
        // Integer division already gives 0 for 0–999 ms; the branch's real effect is clamping
        // negative input to 0, since -1500 would otherwise give -1.
        if (ms < 1000) {
            return 0;
        }
        return ms / 1000;
    }

    /**
     * 通过出生日期获取年龄
     *
     * @param birthday
     * @return
     */
    public static int getAge(long birthday) {
        // A zero timestamp is treated as unknown and gives age 0; negative ones are birthdays
        // before 1970.
        if (birthday == 0) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        Calendar birthdayCal = Calendar.getInstance();
        birthdayCal.setTimeInMillis(birthday);
        int birthdayYear = birthdayCal.get(Calendar.YEAR);
        // Compares month, then day of month, so a leap day earlier in either year shifts nothing.
        boolean hadBirthday = today.get(Calendar.MONTH) > birthdayCal.get(Calendar.MONTH)
                || today.get(Calendar.MONTH) == birthdayCal.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) >= birthdayCal.get(Calendar.DAY_OF_MONTH);
        // Example: birthday month 5 day 20 and today month 5 day 19 make hadBirthday false, so one
        // is subtracted from the year gap.
        return hadBirthday ? todayYear - birthdayYear : todayYear
                - birthdayYear - 1;
    }

    /**
     * Shorthand for the full label with the time appended (more = false).
     */
    public static String getRecentTime(long time) {
        return getRecentTime(time, false);
    }

    /**
     * 获取时间戳
     *
     * @param format
     * @param text
     * @return
     */
    public static long toTimeStamp(String format, String text) {
        // A new formatter is built per call, in the default zone and lenient by default, so
        // out-of-range fields such as month 13 roll over instead of failing.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format, Locale.CHINESE);
        Date date = null;
        try {
            // parse(String) reads from the start of text and may stop before its end, so trailing
            // characters do not by themselves cause a failure.
            date = mSimpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            // Failure is reported as 0, which callers cannot tell apart from a text that parses to
            // timestamp 0.
            return 0;
        }
        return date.getTime();

    }

    /**
     * 获取时间戳
     *
     * @param text
     * @return
     */
    public static long toSimpleTimeStamp(String text) {
        return toTimeStamp("yyyy-MM-dd HH:mm:ss", text);
    }

    /**
     * 获取时间格式
     *
     * @param time
     * @param more
     * @return
     */
    public static String getRecentTime(long time, boolean more) {
        Date date = new Date(time);
        Date nowDate = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date today = calendar.getTime();
        Date yesterday = new Date(today.getTime() - 1000 * 60 * 60 * 24);
        Date beforeYesterday = new Date(yesterday.getTime() - 1000 * 60 * 60 * 24);

        String result = "";
        if (!date.before(today)) { // today
            result = "今天";
        } else if (!date.before(yesterday)) { // yesterday
            result = "昨天";
        } else if (!date.before(beforeYesterday)) { // beforeYesterday
            result = "前天";
        } else if (isSameWeekDates(date, nowDate)) { // curweek
            result = getWeekOfDate(date);
        } else {
            // Older dates, or dates in another week, get a numeric yyyy-MM-dd date.
            result = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        }
        String hourMinute = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);

        // more 为 true 时：今天显示时间段，其余只显示日期部分
        if (more) {
            // With more set, today's entries become a time bucket such as "下午 02:05", and every
            // other entry keeps its label without the time.
            return !date.before(today) ? getTodayTimeBucket(date) : result;
        }
        return result + " " + hourMinute;
    }

    /**
     * 获取出生日期
     *
     * @param date
     * @return
     */
    public static String getBirthAtTime(Date date) {
        // Uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 获取出生日期
     *
     * @param time
     * @return
     */
    public static String getBirthAtTime(long time) {
        Date date = new Date();
        date.setTime(time);
        return getBirthAtTime(date);
    }

    /**********
     * 获取14位数yyyyMMddHHmmss
     *****************/
    public static String getYmdhms(long millis) {
        Date date = new Date();
        date.setTime(millis);
        // Every field is zero-padded, so any four-digit year gives exactly 14 digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE);
        return format.format(date);
    }

    /**********
     * 获取中文年月日yyyy年MM月dd日
     *****************/

    public static String getChineseYmd(long millis) {
        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
        return format.format(date);
    }

    /**********
     * 获取中文yyyy年MM月
     *****************/
    public static String getChineseYm(long millis) {
        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.CHINESE);
        return format.format(date);
    }

    /**********
     * 获取.yyyy.MM
     *****************/
    public static String getDotYm(long millis) {
        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM", Locale.CHINESE);
        return format.format(date);
    }

    /**********
     * 获取.yyyy.MM.dd
     *****************/
    public static String getDotYmd(long millis) {
        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINESE);
        return format.format(date);
    }

}
