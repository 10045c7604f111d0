/*
 * Stand-in for React Native's WritableMap, written from this app's callers: a map native code
 * fills and hands to JS. Arguments.createMap gives one.
 */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {

    void putString(String key, String value);

    void putDouble(String key, double value);
}
