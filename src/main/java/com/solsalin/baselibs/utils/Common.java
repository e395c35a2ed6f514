/*
 * Keeps the app's date patterns as an enum. Each constant formats a Date with its own pattern in
 * the Chinese locale.
 */
package com.solsalin.baselibs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Common {

    /**
     * Date patterns used across the app. format builds a new SimpleDateFormat each call, so the
     * constants are safe to use from the recording services' threads.
     */
    public enum DateFormat {
        WITH_HMS("yyyy-MM-dd HH:mm:ss"),
        WITHOUT_HMS("yyyy-MM-dd"),
        WITHOUT_HMS_CHINA("yyyy年MM月dd日"),
        // Chinese date with no hour and minute, for record names such as "张三2024年05月01日立遗嘱"
        CN_WITHOUT_HM("yyyy年MM月dd日"),
        // No separators, for file and folder names of recordings and screenshots
        WITH_HMS_SCREEN("yyyyMMddHHmmss");

        /**
         * The raw pattern, for callers that need it with a formatter of their own, for example to
         * parse.
         */
        public final String pattern;

        DateFormat(String pattern) {
            this.pattern = pattern;
        }

        public String format(Date date) {
            // Locale.CHINA keeps the digits and the year, month and day characters the same
            // whatever the device's locale.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        }
    }
}
