/*
 * Stand-in for React Native's Arguments, written from this app's callers. createMap gives a plain
 * map (a JavaOnlyMap), which JSON-encodes to the object JS would see.
 */
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
