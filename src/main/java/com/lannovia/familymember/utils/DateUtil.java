/*
 * Formats dates with SimpleDateFormat in the default locale. Each call builds its own formatter,
 * so callers share no formatter state.
 */
package com.lannovia.familymember.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A millisecond time as "yyyy-MM-dd HH:mm". */
    public static String getDateToString(long millis) {
        // The default time zone applies, e.g. 0 millis prints as "1970-01-01 00:00" only when that
        // zone is UTC.
        return dateToString(new Date(millis), "yyyy-MM-dd HH:mm");
    }
}
