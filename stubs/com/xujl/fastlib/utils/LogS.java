/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: logging
 * to logcat. init switches the info and debug lines on or off with ConfigManager's debug flag;
 * errors are always logged.
 */
package com.xujl.fastlib.utils;

import android.util.Log;

public class LogS {
    private static boolean sShowLog = true;

    public static void init() {
        sShowLog = ConfigManager.getInstance().isDebug();
    }

    public static void i(String tag, String msg) {
        if (sShowLog) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sShowLog) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
