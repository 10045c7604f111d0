/*
 * Registers the signature-capture view with React Native. It supplies no native modules and one
 * view manager, RSSignatureCaptureViewManager, built with the application context.
 */
package com.lorrera.signaturecapture;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class RSSignatureCapturePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // No native modules are registered by this package.
        return Arrays.<NativeModule>asList(

        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new RSSignatureCaptureViewManager(reactContext)
        );
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // Returns an empty list, so the package supplies no JavaScript modules.
        return Arrays.asList();
    }
}
