/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: toasts on
 * the application context; toast shows for the long duration, toastShort for the short one.
 */
package com.xujl.fastlib.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void toast(String msg) {
        Toast.makeText(ConfigManager.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void toastShort(String msg) {
        Toast.makeText(ConfigManager.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
