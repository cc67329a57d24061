package com.valdedex.yshfq.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond timestamps from the server for display, in the device's time zone.
 */
public class TimeUtils {

    /** Date and time, e.g. "2018-06-01 14:30:00". */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Date only, e.g. "2018-06-01". */
    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";

    /**
     * The one-argument getTime shows the day only (coupon expiry, plan due dates, message dates).
     */
    private static final String DATE_FORMAT_DAY = "yyyy-MM-dd";

    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DATE_FORMAT_DAY);
    }

    public static String getTime(long timeInMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeInMillis));
    }
}
