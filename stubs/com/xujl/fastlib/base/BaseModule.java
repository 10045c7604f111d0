/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the base
 * of the app's React Native modules. It keeps the module's context, sends events to JavaScript
 * through the RCTDeviceEventEmitter module, and reads values out of maps JavaScript passes.
 */
package com.xujl.fastlib.base;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public abstract class BaseModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext mContext;

    public BaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    public ReactApplicationContext getContext() {
        return mContext;
    }

    /**
     * Emits eventName with data (a JSON string, or null) to the JavaScript listeners of that name.
     */
    public void sendEvent(String eventName, String data) {
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }

    /**
     * The value under key as text; "" when map is null or has no such key.
     */
    public String getValue(String key, ReadableMap map) {
        if (map == null) {
            return "";
        }
        Object value = map.toHashMap().get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
