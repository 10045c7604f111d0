/*
 * Stand-in for React Native's ReactNativeHost, written from this app's callers. The Application
 * subclasses it; getReactInstanceManager builds the instance manager on its first call from the
 * overrides (the packages are read then) and returns the same one afterwards. No bundle is loaded:
 * the bundle file and main module are only logged.
 */
package com.facebook.react;

import android.app.Application;
import android.util.Log;

import java.util.List;

public abstract class ReactNativeHost {
    private static final String TAG = "ReactNativeHost";

    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            Log.i(TAG, "bundle " + getJSBundleFile() + ", main module " + getJSMainModuleName()
                    + ", developer support " + getUseDeveloperSupport() + " (no JavaScript runs)");
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
        }
        return mReactInstanceManager;
    }

    protected String getJSBundleFile() {
        return null;
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected abstract List<ReactPackage> getPackages();

    public abstract boolean getUseDeveloperSupport();
}
