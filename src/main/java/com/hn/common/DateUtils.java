/*
 * Shared date and time formatters. formatMillis and formatDateTime render epoch milliseconds or a
 * Date with the year/month/day hour:minute pattern.
 */
package com.hn.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static final DateFormat timeFormat = new SimpleDateFormat("h:mm a");
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static final DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    public static final DateFormat chineseDateFormat = new SimpleDateFormat("MM月dd日 HH时mm分");
    public static final DateFormat chineseTimeFormat = new SimpleDateFormat("HH时mm分");

    /**
     * The when argument is milliseconds since the epoch and is wrapped in a Date unchanged.
     */
    public static String formatMillis(long when) {
        return formatDateTime(new Date(when));
    }

    public static String formatDateTime(Date date) {
        // SimpleDateFormat keeps mutable state while formatting, so the lock keeps concurrent
        // callers from mixing up each other's output.
        synchronized (dateTimeFormat){
            return dateTimeFormat.format(date);
        }
    }
}
