/*
 * Stand-in for React Native's JavaOnlyArray, written from this app's callers: the way to build a
 * ReadableArray as JS sends it (command arguments). It is a plain ArrayList, so it JSON-encodes to
 * the JS array. Values given to of and from are taken as JS sends them: numbers become Doubles,
 * maps JavaOnlyMaps and lists JavaOnlyArrays.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JavaOnlyArray extends ArrayList<Object> implements ReadableArray {

    public static JavaOnlyArray of(Object... values) {
        return from(Arrays.asList(values));
    }

    public static JavaOnlyArray from(List<?> source) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object value : source) {
            array.add(JavaOnlyMap.jsValue(value));
        }
        return array;
    }

    @Override
    public String getString(int index) {
        return (String) get(index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : this) {
            list.add(JavaOnlyMap.javaValue(value));
        }
        return list;
    }
}
