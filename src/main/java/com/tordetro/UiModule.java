/*
 * Exposes a React Native module registered under the name Ui. Its one JavaScript-callable method
 * multiplies two numbers and hands the product back through a promise.
 */
package com.tordetro;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = UiModule.NAME)
public class UiModule extends ReactContextBaseJavaModule {
  public static final String NAME = "Ui";

  public UiModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }


  @ReactMethod
  public void multiply(double a, double b, Promise promise) {
    // The method returns nothing, so the bridge delivers the result through the promise; for
    // example, 3 and 4 resolve to 12.0 as a double.
    promise.resolve(a * b);
  }
}
