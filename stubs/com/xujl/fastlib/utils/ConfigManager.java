/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the
 * application context (given by BaseConfig.init) and the debug switch, which is on until
 * setDebug(false).
 */
package com.xujl.fastlib.utils;

import android.content.Context;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private Context mContext;
    private boolean mDebug = true;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }
}
