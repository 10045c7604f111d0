/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: converts
 * between date text and epoch milliseconds with a SimpleDateFormat pattern, "yyyy-MM-dd HH:mm:ss"
 * when none is given.
 */
package com.xujl.fastlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds of time read with format; 0 when the text does not match.
     */
    public static long getTime(String time, String format) {
        try {
            return new SimpleDateFormat(format == null ? DEFAULT_FORMAT : format, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getDateToString(long millis, String format) {
        return new SimpleDateFormat(format == null ? DEFAULT_FORMAT : format, Locale.getDefault()).format(new Date(millis));
    }
}
