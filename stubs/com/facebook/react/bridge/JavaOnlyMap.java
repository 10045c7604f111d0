/*
 * Stand-in for React Native's JavaOnlyMap, written from this app's callers: the map
 * Arguments.createMap gives, and the way to build a ReadableMap as JS sends it. It is a plain
 * HashMap, so it JSON-encodes to the JS object. Values given to of and from are taken as JS sends
 * them: numbers become Doubles, maps JavaOnlyMaps and lists JavaOnlyArrays.
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {

    /**
     * Keys and values in turn, e.g. of("city", "Beijing", "zoom", 15).
     */
    public static JavaOnlyMap of(Object... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], jsValue(keysAndValues[i + 1]));
        }
        return map;
    }

    public static JavaOnlyMap from(Map<String, ?> source) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (Map.Entry<String, ?> entry : source.entrySet()) {
            map.put(entry.getKey(), jsValue(entry.getValue()));
        }
        return map;
    }

    static Object jsValue(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            return from((Map<String, ?>) value);
        }
        if (value instanceof List) {
            return JavaOnlyArray.from((List<?>) value);
        }
        return value;
    }

    static Object javaValue(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) get(name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : entrySet()) {
            map.put(entry.getKey(), javaValue(entry.getValue()));
        }
        return map;
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        put(key, value);
    }
}
