/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: numbers
 * from text, 0 for null or text that is not a number ("3.0" gives the int 3).
 */
package com.xujl.fastlib.utils;

public class NumberUtils {

    public static double doubleOf(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int intOf(String text) {
        return (int) doubleOf(text);
    }
}
