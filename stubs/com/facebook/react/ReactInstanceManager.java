/*
 * Stand-in for React Native's ReactInstanceManager, written from this app's callers and the host
 * activity's needs. When a root view first attaches (an activity loads its main component), it
 * creates the ReactApplicationContext, with that activity as current activity, and calls
 * createNativeModules and then createViewManagers on every package, keeping the modules and the
 * view managers by getName(). That happens once; later root views reuse the context. No
 * JavaScript runs: starting a component is only logged.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private static final String TAG = "ReactInstanceManager";

    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
    private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();
    private ReactApplicationContext mCurrentReactContext;
    private Activity mCurrentActivity;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mApplication = application;
        mPackages = packages;
    }

    /**
     * The context created when the first component was loaded, or null before that.
     */
    public ReactApplicationContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    /**
     * The native module whose getName() is this name (the name JS uses), or null.
     */
    public NativeModule getNativeModule(String name) {
        return mNativeModules.get(name);
    }

    /**
     * The view manager whose getName() is this name (the component name JS uses), or null.
     */
    public ViewManager getViewManager(String name) {
        return mViewManagers.get(name);
    }

    void attachRootView(ReactRootView rootView) {
        if (mCurrentReactContext == null) {
            if (rootView.getContext() instanceof Activity) {
                mCurrentActivity = (Activity) rootView.getContext();
            }
            createReactContext();
        }
        Log.i(TAG, "runApplication " + rootView.getJSModuleName() + " (no JavaScript runs)");
    }

    void detachRootView(ReactRootView rootView) {
        Log.i(TAG, "unmountApplication " + rootView.getJSModuleName());
    }

    private void createReactContext() {
        ReactApplicationContext reactContext = new ReactApplicationContext(mApplication);
        if (mCurrentActivity != null) {
            reactContext.onHostResume(mCurrentActivity);
        }
        for (ReactPackage reactPackage : mPackages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                mNativeModules.put(module.getName(), module);
            }
        }
        for (ReactPackage reactPackage : mPackages) {
            for (ViewManager viewManager : reactPackage.createViewManagers(reactContext)) {
                mViewManagers.put(viewManager.getName(), viewManager);
            }
        }
        mCurrentReactContext = reactContext;
        Log.i(TAG, "modules " + mNativeModules.keySet() + ", view managers " + mViewManagers.keySet());
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            if (mCurrentReactContext != null) {
                mCurrentReactContext.onHostDestroy();
            }
        }
    }

    /**
     * Sends "hardwareBackPress" to JS. No JavaScript runs to take it, so the caller goes on with
     * the activity's own back handling.
     */
    public void onBackPressed() {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("hardwareBackPress", null);
        }
    }

    /**
     * A VIEW intent's address goes to JS as the "url" event, as links opened in the app do.
     */
    public void onNewIntent(Intent intent) {
        if (mCurrentReactContext != null && Intent.ACTION_VIEW.equals(intent.getAction())
                && intent.getData() != null) {
            WritableMap map = Arguments.createMap();
            map.putString("url", intent.getData().toString());
            mCurrentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("url", map);
        }
    }

    /**
     * Only native modules that listen for activity results would get this; none of this app's
     * modules does, so nothing is handed on.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
