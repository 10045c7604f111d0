/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: null-safe
 * string checks.
 */
package com.xujl.fastlib.utils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean startWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }
}
