/*
 * Stand-in for React Native's ReactApplicationContext, written from this app's callers: the
 * ReactContext on the application, which the instance manager creates and hands to the packages.
 */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
