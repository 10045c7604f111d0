/*
 * Stand-in for React Native's Callback, written from this app's callers: the JS function a module
 * method is given, called with the results.
 */
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}
