/*
 * Formats, parses and compares java.util.Date values in the device's default locale and time zone.
 * Each format or parse call builds its own SimpleDateFormat, so no formatter is shared between
 * calls or threads.
 */
package com.valbelor.cloud.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    private DateUtils() {
    }

    public static String formatDateTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDateTime(long millis, String pattern) {
        // Treats millis as epoch milliseconds before delegating to the Date overload.
        return formatDateTime(new Date(millis), pattern);
    }

    public static Date gainCurrentDate() {
        return new Date();
    }

    public static Date getNow() {
        return new Date();
    }

    /**
     * @return yyyy/MM
     */
    public static String getTimes(Date date) {
        return formatDateTime(date, "yyyy/MM");
    }

    /**
     * @param str yyyy/MM/dd HH:mm:ss，格式不对返回null
     */
    public static Date parseDates(String str) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over instead of failing. Only ParseException is caught.
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Both calendars use the default time zone, so matching year and day of year means the
        // same local calendar day.
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 判断时间是否在[start, end]区间内（含两端）
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        if (nowTime == null || startTime == null || endTime == null) {
            return false;
        }
        long now = nowTime.getTime();
        // Compares raw epoch milliseconds, so the result does not depend on the time zone.
        return now >= startTime.getTime() && now <= endTime.getTime();
    }
}
