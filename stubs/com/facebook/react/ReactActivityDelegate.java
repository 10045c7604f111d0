/*
 * Stand-in for React Native's ReactActivityDelegate, written from the host activity's needs.
 * onCreate (or loadApp) puts a ReactRootView with the component as the activity's content; the
 * lifecycle, back, new intents and activity results are handed to the application's instance
 * manager.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactRootView mReactRootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    /**
     * Loads the main component when one was named.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    public void loadApp(String appKey) {
        mReactRootView = new ReactRootView(mActivity);
        mReactRootView.startReactApplication(getReactInstanceManager(), appKey);
        mActivity.setContentView(mReactRootView);
    }

    public void onResume() {
        getReactInstanceManager().onHostResume(mActivity);
    }

    public void onPause() {
        getReactInstanceManager().onHostPause(mActivity);
    }

    public void onDestroy() {
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        getReactInstanceManager().onHostDestroy(mActivity);
    }

    /**
     * Returns whether JS took the press. JS gets the event, but none runs to take it, so this is
     * always false and the activity goes on with its own back handling.
     */
    public boolean onBackPressed() {
        getReactInstanceManager().onBackPressed();
        return false;
    }

    public boolean onNewIntent(Intent intent) {
        getReactInstanceManager().onNewIntent(intent);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getReactInstanceManager().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * React Native hands this to a permission request made from JS (PermissionsAndroid); no
     * JavaScript runs here, so none is waiting and nothing is handed on.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
