/*
 * Stand-in for React Native's ReadableMap, written from this app's callers: a JS object handed to
 * native code. JavaOnlyMap implements it.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {

    boolean hasKey(String name);

    String getString(String name);

    /**
     * Nested objects become HashMaps, nested arrays ArrayLists; numbers are Doubles.
     */
    HashMap<String, Object> toHashMap();
}
