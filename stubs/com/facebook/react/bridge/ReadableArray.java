/*
 * Stand-in for React Native's ReadableArray, written from this app's callers: a JS array handed
 * to native code. JavaOnlyArray implements it.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {

    String getString(int index);

    /**
     * Nested objects become HashMaps, nested arrays ArrayLists; numbers are Doubles.
     */
    ArrayList<Object> toArrayList();
}
