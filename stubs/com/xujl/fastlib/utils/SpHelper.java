/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: one
 * SharedPreferences file, opened by init. putObject stores an object as its class name and its
 * Gson JSON, so getObject can give back an object of the same class.
 */
package com.xujl.fastlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SpHelper {
    private static final SpHelper INSTANCE = new SpHelper();
    private static final Gson GSON = new Gson();

    private SharedPreferences mPreferences;

    private SpHelper() {
    }

    public static SpHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public SharedPreferences.Editor edit() {
        return mPreferences.edit();
    }

    public void putObject(String key, Object object) {
        if (object == null) {
            mPreferences.edit().remove(key).apply();
            return;
        }
        mPreferences.edit().putString(key, object.getClass().getName() + "|" + GSON.toJson(object)).apply();
    }

    /**
     * The object putObject stored under key, or null when there is none.
     */
    public Object getObject(String key) {
        String value = mPreferences.getString(key, null);
        if (value == null) {
            return null;
        }
        int split = value.indexOf('|');
        try {
            return GSON.fromJson(value.substring(split + 1), Class.forName(value.substring(0, split)));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
