/*
 * Stand-in for React Native's SoLoader, written from this app's callers. The real one loads the
 * native libraries; this stand-in runs no native code, so init does nothing.
 */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    public static void init(Context context, boolean nativeExopackage) {
    }
}
