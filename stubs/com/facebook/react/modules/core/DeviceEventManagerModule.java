/*
 * Stand-in for React Native's DeviceEventManagerModule, written from this app's callers: only its
 * RCTDeviceEventEmitter, the JS module events go to JS through. ReactContext.getJSModule gives it.
 */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {

        void emit(String eventName, Object data);
    }
}
