/*
 * Stand-in for React Native's ReactApplication, written from this app's callers: the Application
 * hands out its ReactNativeHost.
 */
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
