package com.lorrera.widget;

import com.amap.api.maps.AMap;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a real AMap object holds (its markers, lines, circles and the listeners set on it), found
 * by type among the SDK objects the map keeps, since the SDK has no getter for them and its GL layer
 * does not draw under Robolectric.
 */
public final class AMapContents {
    private AMapContents() {
    }

    public static <T> List<T> of(AMap map, Class<T> type) {
        List<T> found = new ArrayList<>();
        walk(map, 0, Collections.newSetFromMap(new IdentityHashMap<>()), type, found);
        return found;
    }

    private static <T> void walk(Object o, int depth, Set<Object> seen, Class<T> type, List<T> found) {
        if (o == null || depth > 6 || !seen.add(o)) {
            return;
        }
        if (type.isInstance(o)) {
            found.add(type.cast(o));
        }
        if (o instanceof Collection) {
            for (Object e : new ArrayList<>((Collection<?>) o)) {
                walk(e, depth + 1, seen, type, found);
            }
            return;
        }
        if (o instanceof Map) {
            for (Object e : new ArrayList<>(((Map<?, ?>) o).values())) {
                walk(e, depth + 1, seen, type, found);
            }
            return;
        }
        Class<?> c = o.getClass();
        if (o instanceof Object[]) {
            for (Object e : (Object[]) o) {
                walk(e, depth + 1, seen, type, found);
            }
            return;
        }
        // Only the SDK's own objects are searched: the app's listeners lead back to what the
        // app keeps, which is not what the map holds.
        String name = c.getName();
        if (!name.startsWith("com.amap.") && !name.startsWith("com.autonavi.")) {
            return;
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    walk(f.get(o), depth + 1, seen, type, found);
                } catch (RuntimeException | IllegalAccessException e) {
                    // a field the JVM keeps closed holds no map contents
                }
            }
        }
    }
}
