/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: JSON
 * through one shared Gson.
 */
package com.xujl.fastlib.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
