/*
 * Replacement of the chenenyu Router library's request implementation (the library is not served),
 * written from this app's callers: collects extras and opens the screen the route table names.
 */
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

/**
 * The constructor copies the path's query parameters into the extras as Strings, and each with()
 * call adds more, a later put replacing an earlier value for the same key. Every getIntent call
 * looks the route up again through Router.findRoute. go() starts the resulting Intent, adding
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
class RealRouter implements IRouter {
    private final String mPath;
    private final Bundle mExtras = new Bundle();

    RealRouter(String path) {
        mPath = path;
        if (path != null && path.indexOf('?') >= 0) {
            Uri uri = Uri.parse(path);
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    mExtras.putString(name, uri.getQueryParameter(name));
                }
            }
        }
    }

    @Override
    public IRouter with(String key, Object value) {
        if (value == null || value instanceof String) {
            mExtras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            mExtras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            mExtras.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            mExtras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            mExtras.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            mExtras.putBoolean(key, (Boolean) value);
        } else if (value instanceof CharSequence) {
            mExtras.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            mExtras.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            mExtras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            mExtras.putSerializable(key, (Serializable) value);
        } else {
            Log.w(Router.TAG, "Extra " + key + " of type " + value.getClass().getName() + " is not kept");
        }
        return this;
    }

    @Override
    public IRouter with(Bundle bundle) {
        if (bundle != null) {
            mExtras.putAll(bundle);
        }
        return this;
    }

    @Override
    public void go(Context context) {
        Intent intent = getIntent(context);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Intent getIntent(Context context) {
        Class<?> cls = Router.findRoute(mPath);
        if (cls == null) {
            Log.w(Router.TAG, "No route matches " + mPath);
            return null;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtras(mExtras);
        return intent;
    }
}
