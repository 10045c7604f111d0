/*
 * Stand-in for React Native's ReactContext, written from this app's callers: the context native
 * modules and views get, with the current activity and the JS modules. The only JS module the app
 * calls is the device event emitter; an event emitted through it is logged and handed, on the
 * emitting thread, to the listeners added with addDeviceEventListener. No JavaScript runs.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private static final String TAG = "ReactNativeJS";

    private final List<DeviceEventListener> mDeviceEventListeners = new CopyOnWriteArrayList<>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter mDeviceEventEmitter =
            new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                @Override
                public void emit(String eventName, Object data) {
                    Log.i(TAG, "RCTDeviceEventEmitter.emit " + eventName + ": " + data);
                    for (DeviceEventListener listener : mDeviceEventListeners) {
                        listener.onDeviceEvent(eventName, data);
                    }
                }
            };
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Gives the device event emitter for DeviceEventManagerModule.RCTDeviceEventEmitter.class.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(mDeviceEventEmitter);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public void onHostPause() {
    }

    public void onHostDestroy() {
        mCurrentActivity = null;
    }

    /**
     * Events emitted to JS through this context's device event emitter reach the listener, as
     * JS's DeviceEventEmitter listeners would get them.
     */
    public void addDeviceEventListener(DeviceEventListener listener) {
        mDeviceEventListeners.add(listener);
    }

    public void removeDeviceEventListener(DeviceEventListener listener) {
        mDeviceEventListeners.remove(listener);
    }

    public interface DeviceEventListener {
        void onDeviceEvent(String eventName, Object data);
    }
}
