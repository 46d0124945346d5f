package com.selviro.ai.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间日期工具
 */
public class DateUtil {

    /**
     * 上午/下午/晚间枚举
     */
    public enum TimePeriod {
        /**
         * Only three periods exist; night hours are counted as EVENING.
         */
        MORNING, AFTERNOON, EVENING
    }

    /**
     * 将毫秒转换为分:秒格式
     *
     * @param milliseconds 毫秒时间
     * @return 格式化后的分:秒字符串
     */
    public static String convertMillisecondsToMMSS(long milliseconds) {
        // 计算分钟和秒
        long minutes = (milliseconds / 1000) / 60;
        // Minutes are not capped at 59: 3,725,000 ms gives "62:05".
        long seconds = (milliseconds / 1000) % 60;
        // 格式化为"分:秒"
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 将毫秒转换为实际时间（yyyy-MM-dd HH:mm:ss）格式
     *
     * @param absoluteTimeInMilliseconds 毫秒时间
     * @return 格式化后的年/月/日/时/分/秒字符串
     */
    public static String convertAbsoluteTime(long absoluteTimeInMilliseconds) {
        // 创建SimpleDateFormat对象，定义所需的日期时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // 创建Date对象，并传入毫秒时间戳
        Date date = new Date(absoluteTimeInMilliseconds);

        // 使用SimpleDateFormat对象的format方法将Date对象转换为格式化后的字符串
        return sdf.format(date);
    }

    /**
     * 获取时段例如"Morning/Afternoon/Evening"或"上午/下午/晚间"
     *
     * @param timestamp 毫秒时间
     * @param timeZone  时区
     * @return 时段枚举
     */
    public static TimePeriod getTimePeriod(long timestamp, TimeZone timeZone) {
        // The hour is read in the given zone, so the same timestamp can fall into different
        // periods in different zones.
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timestamp);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Hours 6–11 are MORNING, 12–17 AFTERNOON, and 18–23 and 0–5 EVENING.
        if (hour >= 6 && hour < 12) {
            return TimePeriod.MORNING;
        } else if (hour >= 12 && hour < 18) {
            return TimePeriod.AFTERNOON;
        } else {
            return TimePeriod.EVENING;
        }
    }

    /**
     *  将毫秒转换为时:分:秒格式
     *
     * @param milliseconds 毫秒时间
     * @return 格式化后的时:分:秒字符串
     */
    public static String convertMillisecondsToHHMMSS(long milliseconds) {
        // 计算时、分、秒
        long hours = (milliseconds / 1000) / 3600;
        // 3,725,000 ms is 3725 s, which gives "01:02:05". Hours are not wrapped into days, so
        // 90,000,000 ms gives "25:00:00".
        long minutes = ((milliseconds / 1000) % 3600) / 60;
        long seconds = (milliseconds / 1000) % 60;

        // 格式化时、分、秒
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 获取指定日期的时间字符串
     *
     * @param date 日期
     * @param format 格式
     * @return 格式化后的字符串
     */
    public static String formatDate(Date date, String format) {
        // A new formatter is created on each call, with the default locale, so no formatter state
        // is shared between threads. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 将毫秒转换为实际时间, 指定日期格式字符串
     * @param absoluteTimeInMilliseconds 毫秒时间
     * @param format 输出格式
     * @return 时间字符串
     */
    public static String convertAbsoluteTime(long absoluteTimeInMilliseconds, String format) {
        // 创建SimpleDateFormat对象，定义所需的日期时间格式
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // 创建Date对象，并传入毫秒时间戳
        Date date = new Date(absoluteTimeInMilliseconds);
        // 使用SimpleDateFormat对象的format方法将Date对象转换为格式化后的字符串
        return sdf.format(date);
    }
}
