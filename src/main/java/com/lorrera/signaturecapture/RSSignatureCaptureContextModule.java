/*
 * React Native module, registered to JavaScript as RSSignatureContextModule, that gives native
 * code access to the current Activity.
 */
package com.lorrera.signaturecapture;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RSSignatureCaptureContextModule extends ReactContextBaseJavaModule {

    public RSSignatureCaptureContextModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSSignatureContextModule";
    }

    public Activity getActivity() {
        // Returns null when no Activity is attached to the React context.
        return getCurrentActivity();
    }
}
