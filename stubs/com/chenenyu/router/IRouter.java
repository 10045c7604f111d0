/*
 * Replacement of the chenenyu Router library's request (the library is not served), written from
 * this app's callers (ARouterUtils): extras are added with with(), then the route is opened with
 * go() or turned into an Intent with getIntent().
 */
package com.chenenyu.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface IRouter {
    IRouter with(String key, Object value);

    IRouter with(Bundle bundle);

    void go(Context context);

    /**
     * The Intent for the route's screen with the extras, or null when no route matches.
     */
    Intent getIntent(Context context);
}
