/*
 * Picks the app's cache root: the external cache directory while external storage is mounted,
 * otherwise the internal cache directory. The path has no trailing slash, so callers append
 * "/name/".
 */
package com.lorrera.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    public static String getCachePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
