/*
 * Small string helpers for a null-or-empty check and for joining an array.
 */
package com.solsalin.baselibs.utils;

public class StringUtils {

    /**
     * True for null or "". Blank text such as " " is not empty: callers trim first.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Joins the items with separator, "," when separator is null. An empty or null array gives "".
     */
    public static String arrayToString(String[] array, String separator) {
        if (array == null || array.length == 0) {
            return "";
        }
        // String.join writes null items as "null". For example, {"a","b"} with a null separator
        // gives "a,b".
        return String.join(separator == null ? "," : separator, array);
    }
}
