/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers:
 * null-safe collection checks.
 */
package com.xujl.fastlib.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionsUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * Adds the items of source to target; a null source adds nothing.
     */
    public static <T> void addAll(List<T> target, List<? extends T> source) {
        if (source != null) {
            target.addAll(source);
        }
    }
}
