/*
 * Converts durations and timestamps. It turns a millisecond count into clock text, and finds the
 * minute difference between two times given as epoch numbers or date text, both read through
 * toMillis.
 */
package com.solsalin.baselibs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats a duration in milliseconds as HH:mm:ss (hours are not wrapped at 24).
     */
    public static String long2String(long millis) {
        // Negative input counts as 0. For example, 3725000 ms is 3725 s, giving "01:02:05", and 25
        // hours gives "25:00:00".
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Minutes from start to end. Each may be epoch seconds (10 digits), epoch milliseconds (13
     * digits) or a "yyyy-MM-dd HH:mm:ss" time; a time that cannot be read counts as 0.
     */
    public static long timeDiffer(String start, String end) {
        // Integer division truncates, so a 119-second gap gives 1. An end before the start gives a
        // negative result.
        return (toMillis(end) - toMillis(start)) / 60000;
    }

    private static long toMillis(String time) {
        if (time == null) {
            return 0;
        }
        time = time.trim();
        if (time.matches("\\d{13}")) {
            return Long.parseLong(time);
        }
        // Checked after the 13-digit case, so any shorter number is taken as seconds: "1000"
        // becomes 1000000 ms.
        if (time.matches("\\d{1,12}")) {
            return Long.parseLong(time) * 1000;
        }
        try {
            // Blank or other text throws ParseException here and becomes 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
