/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: resources
 * of the application context; getDrawable resolves a drawable's name to its id at run time (0 when
 * there is no such drawable).
 */
package com.xujl.fastlib.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResUtils {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(ConfigManager.getInstance().getContext(), colorId);
    }

    public static int getDrawable(String name) {
        Context context = ConfigManager.getInstance().getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
