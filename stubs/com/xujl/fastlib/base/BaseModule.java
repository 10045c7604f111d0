/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the base
 * of the app's React Native modules. It gives the module's context, sends events to JavaScript
 * through the RCTDeviceEventEmitter module, and reads values out of maps JavaScript passes.
 */
package com.xujl.fastlib.base;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public abstract class BaseModule extends ReactContextBaseJavaModule {

    public BaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public ReactApplicationContext getContext() {
        return getReactApplicationContext();
    }

    /**
     * Emits eventName with data (a JSON string, or null) to the JavaScript listeners of that name.
     */
    public void sendEvent(String eventName, String data) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }

    /**
     * The string under key; "" when map is null or has no such key.
     */
    public String getValue(String key, ReadableMap map) {
        if (map == null || !map.hasKey(key)) {
            return "";
        }
        return map.getString(key);
    }
}
